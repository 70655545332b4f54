/*
 * Stand-in for the AlertView library (not served by any registry): an alert or action sheet with
 * a title, a message, a button per destructive and other text and a cancel button, reporting the
 * chosen button to the listener.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final AlertDialog dialog;
    private final LinearLayout buttons;

    public AlertView(String title, String message, String cancel, String[] destructive, String[] others,
               Context context, Style style, final OnItemClickListener listener) {
        buttons = new LinearLayout(context);
        // Buttons always stack here; the library's Alert style puts up to two buttons side by
        // side.
        buttons.setOrientation(LinearLayout.VERTICAL);
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(buttons).create();
        if (style == Style.ActionSheet) {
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

    private void addButton(LinearLayout buttons, String text, final int position, final OnItemClickListener listener) {
        Button button = new Button(buttons.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        buttons.addView(button);
    }

    /** Adds a view (an input, say) above the buttons. */
    public void addExtView(View extView) {
        buttons.addView(extView, 0);
    }

    /** Lifts the dialog by the given pixels (room for the keyboard under an input). */
    public void setMarginBottom(int marginBottom) {
        dialog.getWindow().getAttributes().y = -marginBottom;
    }

    /** Whether a touch outside closes it. */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Shows it. */
    public void show() {
        dialog.show();
    }
}
