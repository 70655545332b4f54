/*
 * Lets a logged-in user share the app and shows their membership state and the sharing rules.
 * During setup the member state comes from stored values when their saved marker equals c_2.c(),
 * otherwise from a server request whose answer is stored. Rules and share titles come from stored
 * '#'-separated strings when present, else from built-in text. The confirm button opens a share
 * dialog, and a ShareResultEvent posted on the EventBus while the screen is started reports the
 * share and may show a thank-you message from the server.
 */
package com.dorvolio.app.improve.share;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.a.a.d.c_2;

import com.google.gson.reflect.TypeToken;
import com.bigkoo.alertview.AlertView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.ShareResultEvent;
import com.dorvolio.app.improve.dialog.ShareDialogBuilder;
import com.dorvolio.app.improve.member.BenefitAdapter;
import com.dorvolio.app.improve.member.MemberDetail;
import com.dorvolio.app.improve.member.MemberInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareAppActivity extends BaseTitleActivity implements View.OnClickListener{

    @BindView(R.id.tv_one_month_price)
    TextView tvOneMonthPrice;
    @BindView(R.id.tv_member_state)
    TextView tvMemberState;
    @BindView(R.id.tv_level_title)
    TextView tvLevelTitle;
    @BindView(R.id.confirm_charge)
    Button mConfirmCharge;
    @BindView(R.id.member_rules)
    RecyclerView recyclerView;

    protected TextHttpResponseHandler responseHandler;
    /**
     * Built by showShareDialog on each tap; kept so onResume can forward to it.
     */
    private ShareDialogBuilder shareDialog;
    private android.support.v7.app.AlertDialog alertDialog;
    /**
     * Expiry and renew times in milliseconds, loaded from storage or the server and read by
     * updateMemberState.
     */
    private long expiryTime;
    private long registerTime;
    private BenefitAdapter rulesAdapter;
    /**
     * Read from the "level" extra and sent with the member info request.
     */
    private int level;
    /**
     * Parts of the stored SHARE_TITLES string; null when none is stored, in which case
     * getShareTitle returns its built-in title.
     */
    private String[] shareTitles;

    public static void show(Activity activity, int level) {
        Intent intent = new Intent(activity, ShareAppActivity.class);
        intent.putExtra("level", level);
        // The share screen is started only for a logged-in user; otherwise the login screen opens
        // instead.
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(activity);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.share_app;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.back;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing "level" extra reads as 0.
        level = bundle.getInt("level");
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_share_app;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Without a login the login screen opens and the rest of setup, including the rules list,
        // is skipped.
        if (!AccountManager.isLoggedIn()) {//跳转登录
            LoginActivity.show(this);
            return;
        }
        mConfirmCharge.setOnClickListener(this);
        int nowInt = c_2.c();
        // Stored times are reused only when the marker saved with them equals the current c_2.c()
        // value; otherwise fetchMemberInfo requests them and saves a new marker.
        if (ToastUtils.getInt("shareInfoDate", 0) == nowInt) {
            expiryTime = ToastUtils.getLong("expiryDate", 0L);
            registerTime = ToastUtils.getLong("registerDate", 0L);
            updateMemberState();
        } else {
            fetchMemberInfo();
        }

        initRulesList();

        String shareTitleStr = ToastUtils.getString("SHARE_TITLES", "");
        // Example: a stored "A#B#C" gives three titles; an empty string leaves shareTitles null.
        if (shareTitleStr != null && !shareTitleStr.equals("")) {
            shareTitles = shareTitleStr.split("#");
        }
    }

    private void fetchMemberInfo() {
        ApiRequests.getMemberInfo(level, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Shows the raw response text through onDialogMessage.
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int code, Header[] headers, String responseString) {
                try {
                    ResultBean<MemberDetail> resultBean = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<MemberDetail>>() {}.getType());
                    // Nothing is stored or shown unless the result is ok and carries an expiry
                    // date; a parse error is passed to onFailure below.
                    if (resultBean != null && resultBean.isOk()) {
                        MemberDetail memberDetail = resultBean.getResult();
                        MemberInfo memberInfo = memberDetail.getMember();
                        if (memberInfo != null && memberInfo.getExpiryDate() != null) {
                            expiryTime = memberInfo.getExpiryDate().getTime();
                            registerTime = memberInfo.getRenewDate().getTime();
                            // Saves the marker together with both times so the next setup with the
                            // same c_2.c() value can skip this request.
                            ToastUtils.putInt("shareInfoDate", c_2.c());
                            ToastUtils.putLong("expiryDate", expiryTime);
                            ToastUtils.putLong("registerDate", registerTime);
                            updateMemberState();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(code, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    private void updateMemberState() {
        Date date = new Date(expiryTime);
        // The c_2 values for the expiry date and for now are compared as ints; a lower end value
        // marks the membership as expired.
        int endInt = c_2.b(date);
        int nowInt = c_2.c();
        if (endInt < nowInt) {
            tvMemberState.setText(R.string.member_expired);
            tvMemberState.setTextColor(0xFFFF543D);
        } else {
            int n = c_2.a(nowInt, endInt);
            // Below 10, the value from c_2.a is formatted into the will-expire text; otherwise the
            // expiry date itself is shown. All three branches use the same colour.
            if (n < 10) {
                tvMemberState.setText(String.format(getResources().getString(R.string.member_will_expired), Integer.valueOf(n)));
                tvMemberState.setTextColor(0xFFFF543D);
            } else {
                tvMemberState.setText(String.format(getResources().getString(R.string.member_expire_date), date));
                tvMemberState.setTextColor(0xFFFF543D);
            }
        }
        // Once the current time passes the date c_2.a derives from the renew time and 30, the
        // confirm button's text changes to the try-your-luck label.
        Date sevenDays = c_2.a(new Date(registerTime), 30);
        Date nowDate = new Date();
        if (nowDate.after(sevenDays)) {
            mConfirmCharge.setText("试试手气");
        }
    }

    private void initRulesList() {
        List<String> rulesList = new ArrayList<>();

        // Built-in rules, used unless a non-empty SHARE_RULES string is stored; its '#'-separated
        // parts then replace them entirely.
        String[] rules = {
                "新用户每次分享到朋友圈，即可免费获得7天会员",
                "老用户每次分享到朋友圈，可获得随机天数会员",
                "为避免打扰朋友，有效分享条件：每次分享5天后",
                "会员权益：会员尽享所有标示为【会员免费】的策略",
                "可使用会员免费策略实时选股、配置实时买卖点提醒"
        };

        String rulesStr = ToastUtils.getString("SHARE_RULES", "");
        if (rulesStr != null && !rulesStr.equals("")) {
            rules = rulesStr.split("#");
        }
        for (String rule : rules) {
            rulesList.add(rule);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // A zero change duration stops rule rows from animating when items change.
        recyclerView.getItemAnimator().setChangeDuration(0);
        rulesAdapter = new BenefitAdapter(R.layout.item_member_benefit, rulesList);
        recyclerView.setAdapter(rulesAdapter);
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Result code 2 is set only on this back-icon path; the system back key goes
                // through onBackPressed without setting it.
                setResult(2);
                finish();
            }
        };
    }

    @Override protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so share events posted while the screen is
        // stopped are not delivered to onShareEvent.
        EventBus.getDefault().register(this);
    }

    @Override protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onResume() {
        super.onResume();
        if (shareDialog != null) {
            // The dialog exists only after the first tap on the confirm button.
            shareDialog.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_charge:
                //分享
                showShareDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ShareAppActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void showShareDialog() {
        // A new dialog is built on every tap, each time with the next rotated title.
        shareDialog = ShareDialogBuilder.with(this).title(getShareTitle())
            .content(getShareContent())
            .url(getShareUrl())
            .build();


        alertDialog = shareDialog.getDialog();
        alertDialog.show();
        // After show, the dialog window is widened to the full display width.
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        android.view.WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕的位置
        alertDialog.getWindow().setAttributes(p); // 设置生效
    }

    private String getShareContent() {
        return "分享内容";
    }

    private String getShareTitle() {
        // Rotates through the titles and stores the index used. Example: with three titles and a
        // stored 2, count becomes 3, wraps to 0, is saved, and titles[0] is returned; a first call
        // with nothing stored returns titles[1].
        int count = ToastUtils.getInt("SHARE_TITLE_SENDED", 0);
        if (shareTitles != null && shareTitles.length > 0) {
            count++;
            if (count >= shareTitles.length) {
                count = 0;
            }
            ToastUtils.putInt("SHARE_TITLE_SENDED", count);
            return shareTitles[count];
        }
        // Fallback title when no titles are stored.
        return "大管家APP：万千策略、实时计算、实时选股、买卖点实时提醒、省心、省时，炒股-就用大管家！";
    }

    private String getShareUrl() {
        return "https://www.shareapp.example/app/index.html";
    }

    /**
     * rn is the type carried by the share event, passed to the server as is.
     */
    private void requestShareThanks(int rn) {
        ApiRequests.reportShare(rn, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Shows the raw response text through onDialogMessage.
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int code, Header[] headers, String responseString) {

                try {
                    ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<String>>() {}.getType());
                    // The thank-you alert appears only for an ok result with a non-empty message;
                    // a parse error is passed to onFailure.
                    if (resultBean != null && resultBean.isOk()
                        && resultBean.getMessage() != null && !resultBean.getMessage().equals("")) {
                        new AlertView("感谢分享", resultBean.getMessage(), null, new String[]{"确定"}, null, getHostActivity(), AlertView.Style.Alert, null).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(code, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareResultEvent event){
        requestShareThanks(event.getType());
    }

    private Activity getHostActivity() {
        return this;
    }

}
