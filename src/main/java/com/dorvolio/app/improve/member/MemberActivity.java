/*
 * Membership page for a signed-in user at one level. It fetches member detail from the server and
 * shows the level title, the monthly price rounded to a whole number, the membership status and a
 * benefit list, then opens payment with that level's prices. start and initWidget check login,
 * initBundle reads the level, and initWidget calls loadMemberInfo. The asynchronous success
 * handler sets memberLevel, which onClick requires before paying. The EventBus subscription
 * between onStart and onStop lets an AccountChangeEvent trigger a reload.
 */
package com.dorvolio.app.improve.member;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.AccountChangeEvent;
import com.dorvolio.app.improve.pay.PayActivity;
import com.dorvolio.app.improve.pay.PayInfo;
import com.dorvolio.app.improve.pay.PayType;

import cn.a.a.d.c_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * When no user is logged in, the login screen opens instead and this activity is not started.
     */
    public static void start(Activity activity, int level) {
        Intent intent = new Intent(activity, MemberActivity.class);
        intent.putExtra("level", level);
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(activity);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the extra is absent, so a launch without "level" requests
        // level 0.
        level = bundle.getInt("level");
        return super.initBundle(bundle);
    }

    @BindView(R.id.tvOneMonthPrice)
    TextView tvOneMonthPrice;
    @BindView(R.id.tvMemberState)
    TextView tvMemberState;
    @BindView(R.id.tvLevelTitle)
    TextView tvLevelTitle;
    @BindView(R.id.mConfirmCharge)
    Button mConfirmCharge;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BenefitAdapter adapter;
    private List<String> benefits = new ArrayList<>();
    private MemberLevel memberLevel;
    private int level;

    @Override
    protected void initWidget() {
        super.initWidget();
        // Repeats the login check for launches that bypass start(). Returning here leaves the
        // button without a listener and sends no request.
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(this);
            return;
        }
        mConfirmCharge.setOnClickListener(this);

        loadMemberInfo();
    }

    private void loadMemberInfo() {
        ApiRequests.getMemberInfo(level, new TextHttpResponseHandler() {
            @Override
            public void onStart() {// called before request is started
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The TypeToken keeps the generic MemberDetail type for Gson. A null or non-ok
                    // result leaves the screen as it was.
                    ResultBean<MemberDetail> bean = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<MemberDetail>>() {
                    }.getType());
                    if (bean != null && bean.isOk()) {
                        memberLevel = bean.getResult().getMemberLevel();
                        // A null level name falls back to the fixed title text on the next branch.
                        if (memberLevel.getName() != null) {
                            tvLevelTitle.setText(memberLevel.getName());
                        } else {
                            tvLevelTitle.setText("会员服务");
                        }
                        // The price goes through toString so BigDecimal sees the decimal text, not
                        // the binary double. For example, 29.5 becomes "29.5", which rounds
                        // half-up at scale 0 to 30.
                        tvOneMonthPrice.setText(String.format(getResources().getString(R.string.member_one_month_price), new BigDecimal(memberLevel.getMonthPrice().toString()).setScale(0, BigDecimal.ROUND_HALF_UP)));
                        MemberInfo memberInfo = bean.getResult().getMember();
                        // With no member record or no expiry date, the status text and button
                        // label keep their layout defaults.
                        if (memberInfo != null) {
                            if (memberInfo.getExpiryDate() != null) {
                                mConfirmCharge.setText(R.string.member_charge);
                                Date date = memberInfo.getExpiryDate();
                                // The two ints from c_2 are only compared here. An expireDate
                                // below now selects the member_none text.
                                int expireDate = c_2.b(date);
                                int now = c_2.c();
                                if (expireDate < now) {
                                    tvMemberState.setText(R.string.member_none);
                                    tvMemberState.setTextColor(0xFFFF543D);
                                } else {
                                    int diffDay = c_2.a(now, expireDate);
                                    // diffDay values below 10 select the almost-expired string,
                                    // formatted with diffDay. Larger values show the expiry Date
                                    // through the expired-date string.
                                    if (diffDay < 10) {
                                        tvMemberState.setText(String.format(getResources().getString(R.string.member_almost_expired), diffDay));
                                        tvMemberState.setTextColor(0xFFFF543D);
                                    } else {
                                        tvMemberState.setText(String.format(getResources().getString(R.string.member_expired_date), date));
                                        tvMemberState.setTextColor(0xFFFF543D);
                                    }
                                }
                            }
                        }
                        showMemberLevel(memberLevel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {// on completion HttpResponseHandler completion
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    private void showMemberLevel(MemberLevel memberLevel) {
        // A fresh list is made on each call, so a reload after an AccountChangeEvent replaces the
        // old rows instead of appending to them.
        benefits = new ArrayList<>();
        // Benefits arrive as one '#'-separated string. For example, "A#B#C" gives three rows, and
        // an empty string gives one empty row.
        String[] benefitsArr = memberLevel.getDescription().split("#");
        for (String b : benefitsArr) {
            benefits.add(b);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // A zero change duration stops the change animation when items are updated.
        recyclerView.getItemAnimator().setChangeDuration(0);
        adapter = new BenefitAdapter(R.layout.item_membership_benefit_layout, benefits);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.back;
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands result code 2 back to the caller. A system back press goes through
                // onBackPressed and does not set this code.
                setResult(2);
                finish();
            }
        };
    }

    @Override
    protected int getTitleRes() {
        return R.string.member_center_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events arrive only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    protected TextHttpResponseHandler responseHandler;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mConfirmCharge:
                // member level has not been loaded yet
                if (memberLevel == null) {
                    break;
                }
                // Prices are passed in year, half-year, quarter, month order, after the level name
                // and level number.
                PayActivity.start(this, 0, new PayInfo(PayType.MEMBER, memberLevel.getName(), memberLevel.getLevel(),
                        memberLevel.getYearPrice(), memberLevel.getHalfYearPrice(),memberLevel
                        .getQuarterPrice(), memberLevel.getMonthPrice()));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AccountChangeEvent event) {
        // Refetches the member detail after an account change and resets the stored
        // "shareInfoDate" value to 0.
        loadMemberInfo();
        ToastUtils.putInt("shareInfoDate", 0);
    }

}
