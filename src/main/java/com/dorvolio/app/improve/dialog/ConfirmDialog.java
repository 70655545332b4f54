package com.dorvolio.app.improve.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话框
 */
public class ConfirmDialog {

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
