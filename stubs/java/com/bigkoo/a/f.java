/*
 * Stand-in for the AlertView library's item listener (not served by any registry).
 */
package com.bigkoo.a;

public interface f {
    /** position: the button's index among the destructive and other buttons; -1 for cancel. */
    void a(Object alertView, int position);
}
