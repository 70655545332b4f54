/*
 * Builds a MECARD string from the current user's name and mobile and renders it as a QR code
 * image, shown in an alert dialog titled with the name. If encoding fails, a toast appears
 * instead.
 */
package com.dorvolio.app.ui;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.util.QrCodeHelper;

/**
 * 我的二维码：当前用户的名片（姓名、手机），扫码即可存为联系人
 */
public class ActionDialog {

    private final Activity activity;

    public ActionDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        User user = AccountManager.getCurrentUser();
        ImageView image = new ImageView(activity);
        try {
            // Name A and mobile 1 give MECARD:N:A;TEL:1;; where the double semicolon closes the
            // card.
            image.setImageBitmap(QrCodeHelper.encodeQrCode("MECARD:N:" + user.getName() + ";TEL:" + user.getMobile() + ";;"));
        } catch (Exception e) {
            ToastUtils.showToast(e.toString());
            return;
        }
        new AlertDialog.Builder(activity).setTitle(user.getName()).setView(image).setPositiveButton(android.R.string.ok, null).show();
    }
}
