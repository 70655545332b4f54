/*
 * Stand-in for the AlertView library (not served by any registry): an alert or action sheet with
 * a title, a message, a button per destructive and other text and a cancel button, reporting the
 * chosen button to the listener.
 */
package com.bigkoo.a;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class b_2 {

    public enum c_2 {
        ActionSheet, Alert
    }

    private final AlertDialog dialog;
    private final LinearLayout buttons;

    public b_2(String title, String message, String cancel, String[] destructive, String[] others,
               Context context, c_2 style, final f listener) {
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(buttons).create();
        if (style == c_2.ActionSheet) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        int position = 0;
        for (String[] group : new String[][]{destructive, others}) {
            for (String text : group == null ? new String[0] : group) {
                addButton(buttons, text, position++, listener);
            }
        }
        if (cancel != null) {
            addButton(buttons, cancel, -1, listener);
        }
    }

    private void addButton(LinearLayout buttons, String text, final int position, final f listener) {
        Button button = new Button(buttons.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.a(b_2.this, position);
                }
            }
        });
        buttons.addView(button);
    }

    /** Adds a view (an input, say) above the buttons. */
    public void a(View extView) {
        buttons.addView(extView, 0);
    }

    /** Lifts the dialog by the given pixels (room for the keyboard under an input). */
    public void a(int marginBottom) {
        dialog.getWindow().getAttributes().y = -marginBottom;
    }

    /** Whether a touch outside closes it. */
    public b_2 a(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Shows it. */
    public void e() {
        dialog.show();
    }
}
