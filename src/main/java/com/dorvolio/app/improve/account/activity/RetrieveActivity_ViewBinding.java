/*
 * Connects a RetrieveActivity's view fields and click handling to the views of a layout, and later
 * undoes that connection. The constructor looks up each view by resource id, casts it to the
 * field's type and stores it on the activity. Seven of those views get a debouncing listener that
 * forwards to activity.onClick, and this object keeps them in its own fields so unbind can detach
 * them. unbind works once per binding; a second call throws.
 */
package com.dorvolio.app.improve.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RetrieveActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; being null is how a repeated unbind is
     * detected.
     */
    private RetrieveActivity activity;
    /**
     * Views given click listeners, kept only so unbind can remove those listeners again.
     */
    private View telDeleteView;
    private View smsCallView;
    private View resetPwdDeleteView;
    private View resetSubmitView;
    private View retrieveLabelView;
    private View firstClickView;
    private View secondClickView;

    @UiThread
    public RetrieveActivity_ViewBinding(RetrieveActivity activity) {
        // Searches from the window's decor view, so ids are found anywhere in the activity's
        // window; the content view must already be set or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RetrieveActivity_ViewBinding(final RetrieveActivity activity, View source) {
        this.activity = activity;
        activity.mLlRetrieveBar = Utils.findRequiredViewAsType(source, R.id.ll_retrieve_bar, "field 'mLlRetrieveBar'", LinearLayout.class);
        activity.mLlRetrieveTel = Utils.findRequiredViewAsType(source, R.id.ll_retrieve_tel, "field 'mLlRetrieveTel'", LinearLayout.class);
        activity.mEtRetrieveTel = Utils.findRequiredViewAsType(source, R.id.et_retrieve_tel, "field 'mEtRetrieveTel'", EditText.class);
        // The description string only feeds the error raised when the id is absent, naming both
        // the field and the handler because this view serves both.
        View view = Utils.findRequiredView(source, R.id.iv_retrieve_tel_del, "field 'mIvRetrieveTelDel' and method 'onClick'");
        activity.mIvRetrieveTelDel = Utils.castView(view, R.id.iv_retrieve_tel_del, "field 'mIvRetrieveTelDel'", ImageView.class);
        telDeleteView = view;
        // The debouncing listener ignores clicks that follow the first until the re-enable it
        // posts to the main thread has run, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every bound view shares this one handler, so activity.onClick must tell them
                // apart by the clicked view's id.
                activity.onClick(clickedView);
            }
        });
        activity.mLlRetrieveCode = Utils.findRequiredViewAsType(source, R.id.ll_retrieve_code, "field 'mLlRetrieveCode'", LinearLayout.class);
        activity.mEtRetrieveCodeInput = Utils.findRequiredViewAsType(source, R.id.et_retrieve_code_input, "field 'mEtRetrieveCodeInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_retrieve_sms_call, "field 'mTvRetrieveSmsCall' and method 'onClick'");
        activity.mTvRetrieveSmsCall = Utils.castView(view, R.id.tv_retrieve_sms_call, "field 'mTvRetrieveSmsCall'", TextView.class);
        smsCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.mLlResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_pwd, "field 'mLlResetPwd'", LinearLayout.class);
        activity.mEtResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'mEtResetPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_reset_pwd_del, "field 'mIvResetPwdDel' and method 'onClick'");
        activity.mIvResetPwdDel = Utils.castView(view, R.id.iv_reset_pwd_del, "field 'mIvResetPwdDel'", ImageView.class);
        resetPwdDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_reset_submit, "field 'mBtResetSubmit' and method 'onClick'");
        activity.mBtResetSubmit = Utils.castView(view, R.id.bt_reset_submit, "field 'mBtResetSubmit'", Button.class);
        resetSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retrieve_label, "field 'mTvRetrieveLabel' and method 'onClick'");
        activity.mTvRetrieveLabel = Utils.castView(view, R.id.tv_retrieve_label, "field 'mTvRetrieveLabel'", TextView.class);
        retrieveLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // Bound for its click only: there is no activity field, so no cast is done and
        // firstClickView is the only reference kept.
        view = Utils.findRequiredView(source, R.id.et_retrieve_code_btn, "method 'onClick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // Like the previous view, it has no field on the activity and is held only through
        // secondClickView.
        view = Utils.findRequiredView(source, R.id.tv_register_to, "method 'onClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be nulled at once while the activity's fields are
        // still cleared through the local.
        RetrieveActivity activity = this.activity;
        if (activity == null) {
            // A second unbind fails here, before any view field is touched, since those fields are
            // already null by then.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Dropping these references keeps released views from staying reachable through the
        // activity after unbinding.
        activity.mLlRetrieveBar = null;
        activity.mLlRetrieveTel = null;
        activity.mEtRetrieveTel = null;
        activity.mIvRetrieveTelDel = null;
        activity.mLlRetrieveCode = null;
        activity.mEtRetrieveCodeInput = null;
        activity.mTvRetrieveSmsCall = null;
        activity.mLlResetPwd = null;
        activity.mEtResetPwd = null;
        activity.mIvResetPwdDel = null;
        activity.mBtResetSubmit = null;
        activity.mTvRetrieveLabel = null;
        // Each listener is removed before its view reference is dropped, because the anonymous
        // listener captures the activity and would otherwise keep it reachable from the view.
        this.telDeleteView.setOnClickListener(null);
        this.telDeleteView = null;
        this.smsCallView.setOnClickListener(null);
        this.smsCallView = null;
        this.resetPwdDeleteView.setOnClickListener(null);
        this.resetPwdDeleteView = null;
        this.resetSubmitView.setOnClickListener(null);
        this.resetSubmitView = null;
        this.retrieveLabelView.setOnClickListener(null);
        this.retrieveLabelView = null;
        this.firstClickView.setOnClickListener(null);
        this.firstClickView = null;
        this.secondClickView.setOnClickListener(null);
        this.secondClickView = null;
    }
}
