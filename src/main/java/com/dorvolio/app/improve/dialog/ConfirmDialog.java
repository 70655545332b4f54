/*
 * Static factories for dialogs. create and showOptions return builders, so callers can add to them
 * and must call show themselves, and createProgressDialog returns a dialog that has not been shown
 * yet.
 */
package com.dorvolio.app.improve.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 对话框
 */
public class ConfirmDialog {

    public static ProgressDialog createProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // When cancelable is false, the back key cannot dismiss the dialog.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * 确认对话框：确定时执行 listener
     */
    public static AlertDialog.Builder create(Activity activity, String message, DialogInterface.OnClickListener listener) {
        // Cancel has a null listener, so it only closes the dialog, and only OK runs the listener.
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null);
    }

    /**
     * 选项列表，点中的序号交给 listener
     */
    public static AlertDialog.Builder showOptions(Activity activity, String title, String[] items, String cancel,
                                                  DialogInterface.OnClickListener listener) {
        // The which value given to the listener is the index into items, and the cancel button
        // only closes the dialog.
        return new AlertDialog.Builder(activity).setTitle(title).setItems(items, listener).setNegativeButton(cancel, null);
    }
}
