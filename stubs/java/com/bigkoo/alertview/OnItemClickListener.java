/*
 * Stand-in for the AlertView library's item listener (not served by any registry).
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: the button's index among the destructive and other buttons; -1 for cancel. */
    void onItemClick(Object alertView, int position);
}
