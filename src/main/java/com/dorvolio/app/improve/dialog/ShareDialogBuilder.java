/*
 * Fluent builder for a share dialog. title, content and url are set first, build creates the
 * AlertDialog, and getDialog hands it out to be shown. Choosing index 2 copies the url to the
 * clipboard, and the other rows send a web-page message to WeChat, either to a chat or to the
 * timeline. sent records whether the last send was handed over, and onResume uses it to close the
 * dialog once the user comes back.
 */
package com.dorvolio.app.improve.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享对话框：分享到微信好友、朋友圈，或复制链接
 */
public class ShareDialogBuilder {

    private final Activity activity;
    private String title;
    private String content;
    private String url;
    private AlertDialog dialog;
    /**
     * shareToWeChat sets this from the result of sendReq, and onResume does not reset it.
     */
    private boolean sent;

    private ShareDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ShareDialogBuilder with(Activity activity) {
        return new ShareDialogBuilder(activity);
    }

    public ShareDialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public ShareDialogBuilder content(String content) {
        this.content = content;
        return this;
    }

    public ShareDialogBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * getDialog returns null until this runs, and each call replaces the dialog with a new one.
     */
    public ShareDialogBuilder build() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.share_to)
                .setItems(R.array.share_targets, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Index 2 copies the link, 0 sends to a chat session and any other index
                        // sends to the timeline, so the order of share_targets decides what each
                        // row does.
                        if (which == 2) {
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip label is the title, and a title or url that was never set
                            // goes into the clip as null.
                            clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
                            ToastUtils.showToast(activity.getString(R.string.share_link_copied));
                        } else {
                            shareToWeChat(which == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
                        }
                    }
                })
                .create();
        return this;
    }

    private void shareToWeChat(int scene) {
        // A new API object is created for each share, using the app id from resources.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wechat_app_id));
        // Without WeChat installed a toast explains the problem and nothing is sent, so sent keeps
        // its previous value.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity.getString(R.string.share_no_wechat));
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the current time in milliseconds, which gives each request its own
        // tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // sendReq returns true once the request has been handed to WeChat.
        sent = api.sendReq(req);
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * 从微信回来后关闭对话框
     */
    public void onResume() {
        // The dialog closes only when a request was handed over and the dialog is still showing;
        // if sent is false, it stays open.
        if (sent && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
