/*
 * Stand-in for the size helper of the wheel picker library (not served by any registry).
 */
package cn.a.a.d;

import android.content.Context;

public class b_2 {

    /** Density-independent pixels to pixels. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
