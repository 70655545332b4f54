/*
 * Shows or hides the soft keyboard for a view through the input method service, and checks for a
 * connected network using the app Context.
 */
package com.dorvolio.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorvolio.app.ToastUtils;

/**
 * 软键盘和网络状态
 */
public class KeyboardUtils {

    public static void showKeyboard(View view) {
        // The view must hold focus for showSoftInput to target it.
        view.requestFocus();
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        // Uses the view's window token, so the view must be attached to a window.
        inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 是否有可用的网络
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ToastUtils.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as unavailable.
        return network != null && network.isConnected();
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
