/*
 * Opens the system dialer with the number filled in through ACTION_DIAL, leaving the call itself
 * to the user.
 */
package com.dorvolio.app.improve.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话
 */
public class PhoneUtils {

    /**
     * 打开拨号界面
     */
    public static void dial(Context context, String tel) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
