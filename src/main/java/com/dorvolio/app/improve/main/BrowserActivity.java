/*
 * Opens a web page in its own screen: show packs the URL into the "url" extra, initData reads it
 * back and loads it into the bound web view, and the lifecycle overrides keep that view in step
 * with the activity until it is released.
 */
package com.dorvolio.app.improve.main;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseActivity;
import com.dorvolio.app.improve.widget.OWebView;

/**
 * Hosts one OWebView, loads the URL it is started with, and passes the activity's resume, pause
 * and destroy on to it.
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.webView)
    protected OWebView mWebView;

    public static void show(Context context, String url) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url));
    }

    @Override
    protected void initData() {
        super.initData();
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_browser;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The field is nulled before the view is destroyed, so any later onResume or onPause call
        // skips the torn-down view instead of touching it.
        if (mWebView != null) {
            OWebView webView = this.mWebView;
            this.mWebView = null;
            webView.destroy();
        }
        super.onDestroy();
    }
}
