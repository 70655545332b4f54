/*
 * A Dialog with no title area; the caller supplies its content.
 */
package com.dorvolio.app.improve.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 无标题的对话框，内容由调用方设置
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        // requestWindowFeature must run before any content is set, so it is called here in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
    }
}
