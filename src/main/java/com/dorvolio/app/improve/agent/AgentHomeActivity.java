/*
 * Shows the logged-in user's agent status and rights, and lets them either apply or share. On
 * widget init it fills the rights list from stored '#'-separated text or built-in items, requests
 * the agent record and reads the share titles. The response sets agentId and, by status, hides the
 * action button or relabels it for sharing. A click on that button is dispatched by its current
 * label: sharing opens a dialog with a rotating title and an agent-specific URL, otherwise
 * AgentInfoActivity opens. The screen stays subscribed to EventBus from onStart to onDestroy, so
 * an AgentChangedEvent posted after a submission reloads the record.
 */
package com.dorvolio.app.improve.agent;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.bigkoo.alertview.AlertView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.dialog.ShareDialogBuilder;
import com.dorvolio.app.improve.event.AgentChangedEvent;
import com.dorvolio.app.improve.member.MemberLevel;
import com.dorvolio.app.improve.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentHomeActivity extends BaseTitleActivity implements OnClickListener {

    @BindView(R.id.tv_one_month_price)
    TextView tvOneMonthPrice;
    @BindView(R.id.tv_member_state)
    TextView tvMemberState;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_level_title)
    TextView tvLevelTitle;
    @BindView(R.id.btn_confirm_charge)
    Button mConfirmCharge;
    private MemberLevel memberInfo;
    private int pendingState;
    /**
     * Null until the agent record loads; shareUrl falls back to the generic page while it is null.
     */
    private Long agentId;
    private ShareDialogBuilder shareDialogBuilder;
    private android.support.v7.app.AlertDialog shareDialog;
    /**
     * Stays null when no titles are stored; nextShareTitle then returns the built-in title.
     */
    private String[] shareTitles;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private AgentRightAdapter rightsAdapter;
    private List<String> rightsList = new ArrayList<>();


    @Override
    protected int getTitleRes() {
        return R.string.title_agent;
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.icon_back;
    }

    /**
     * A logged-out user is sent to login instead; the intent is built either way but launched only
     * when logged in.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AgentHomeActivity.class);
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(context);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_agent_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields from the content view; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Checked again because the screen can be opened without start(); login is shown and no
        // listener, list or request is set up.
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(this);
            return;
        }
        mConfirmCharge.setOnClickListener(this);
        initRights();
        loadAgentInfo();
        // Share titles come from the synced '#'-separated "SHARE_TITLES" setting, as on the share
        // screen; without it the built-in title is used.
        String shareTitleStr = ToastUtils.getString("SHARE_TITLES", "");
        if (shareTitleStr != null && !shareTitleStr.equals("")) {
            shareTitles = shareTitleStr.split("#");
        }
    }

    /**
     * Called at init and on each AgentChangedEvent; each call asks the server again and applies
     * only the status branch that matches.
     */
    private void loadAgentInfo() {
        ApiRequests.getAgentInfo(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The raw response text is passed to onDialogMessage, including when onSuccess
                // forwards a parse error here.
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultBean<AgentBean> re = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<AgentBean>>() {
                    }.getType());
                    // Only an ok result with a non-null body touches the UI; anything else leaves
                    // the layout as it was.
                    if (re != null && re.isOk()) {
                        AgentBean result = re.getResult();
                        if (result != null) {
                            agentId = result.getAgentId();
                            // Switching on a null status throws inside the try, so that case also
                            // ends in onFailure.
                            switch (result.getStatus()) {
                                case "WAITING":
                                    // Pending and approved states offer no action, so the button
                                    // is hidden.
                                    mConfirmCharge.setVisibility(View.GONE);
                                    tvMemberState.setText(R.string.agent_state_wait);
                                    tvMemberState.setTextColor(0xffff543d);
                                    break;
                                case "AGREE":
                                    mConfirmCharge.setVisibility(View.GONE);
                                    tvMemberState.setText(R.string.agent_state_agree);
                                    tvMemberState.setTextColor(0xffff543d);
                                    break;
                                case "PUBLISH":
                                    // Relabelled rather than rewired: onClick tells sharing from
                                    // applying by comparing this label text.
                                    mConfirmCharge.setText(R.string.agent_btn_share);
                                    tvMemberState.setText(R.string.agent_state_publish);
                                    tvMemberState.setTextColor(0xffff543d);
                                    tvMemberCount.setVisibility(View.VISIBLE);
                                    // A null count is shown as 0 rather than the text "null".
                                    tvMemberCount.setText("注册人数：" + (result.getMemberCount() == null ? "0" : result.getMemberCount().toString()));
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and view errors go to the same report as a network failure.
                    onFailure(statusCode, headers, responseString, e);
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


    /**
     * Builds the rights rows once: the five built-in lines unless a stored AGENT_RIGHT value
     * replaces them.
     */
    private void initRights() {
        rightsList = new ArrayList<>();
        String[] items = {
                "代理发展的客户，终身分成！",
                "客户规模小于1000的，五五分成！",
                "客户规模大于1000并小于5000的，四六分成！",
                "客户规模大于5000的，三七分成！",
                "以此产品为纽带，共同努力，成就梦想！"
        };
        // 已保存的代理权益以#分隔，存在时替换默认内容
        String AGENT_RIGHT = ToastUtils.getString("AGENT_RIGHT", "");
        if (AGENT_RIGHT != null && !AGENT_RIGHT.equals("")) {
            // Stored text fully replaces the defaults, e.g. "A#B" yields exactly two rows, A and
            // B.
            items = AGENT_RIGHT.split("#");
        }
        for (String item : items) {
            rightsList.add(item);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are set to zero length so a rebound row doesn't cross-fade.
        animator.setChangeDuration(0);
        rightsAdapter = new AgentRightAdapter(R.layout.item_layout_agent_recycle_text, rightsList);
        recyclerView.setAdapter(rightsAdapter);

    }

    @Override
    protected OnClickListener getLeftIconClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 2 is set only on the title-bar icon; the system back key goes
                // through onBackPressed and sets no result.
                setResult(2);
                finish();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered until onDestroy, so an application submitted from the form reaches this screen.
        // Registering twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The builder exists only after the first share dialog has been shown, so earlier resumes
        // skip it.
        if (shareDialogBuilder != null) {
            shareDialogBuilder.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_charge:
                // Only the PUBLISH state sets the share label, so every other state opens the
                // application form with type 0.
                if (mConfirmCharge.getText().toString().equals(getString(R.string.agent_btn_share))) {
                    showShareDialog();
                } else {
                    AgentInfoActivity.start(this, 0);
                }
                break;
        }
    }

    private void showShareDialog() {
        // A fresh builder per tap, so each share takes the next rotating title and the current
        // agentId.
        shareDialogBuilder = ShareDialogBuilder.with(this).title(nextShareTitle()).content(shareContent()).url(shareUrl()).build();
        shareDialog = shareDialogBuilder.getDialog();
        shareDialog.show();
        // Width is applied after show(), stretching the dialog to the full display width.
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        shareDialog.getWindow().setAttributes(p);
    }

    /**
     * Advances a stored index before reading it, so the rotation survives restarts. With three
     * titles: stored 0 returns index 1, stored 1 returns 2, and stored 2 becomes 3, wraps to 0 and
     * returns the first. A stale index past a shorter list, e.g. 5 with three titles, also wraps
     * to 0.
     */
    private String nextShareTitle() {
        int SHARE_TITLE_SENDED = ToastUtils.getInt("SHARE_TITLE_SENDED", 0);
        if (shareTitles != null && shareTitles.length > 0) {
            if (++SHARE_TITLE_SENDED >= shareTitles.length) {
                SHARE_TITLE_SENDED = 0;
            }
            ToastUtils.putInt("SHARE_TITLE_SENDED", SHARE_TITLE_SENDED);
            return shareTitles[SHARE_TITLE_SENDED];
        }
        return "大管家APP：万千策略、实时计算、实时选股、买卖点实时提醒、省心、省时，炒股-就用大管家！";
    }

    private String shareUrl() {
        // Once the record loads, the agent id becomes a path segment before index.html, so shares
        // point to that agent's page.
        if (agentId == null) {
            return "https://www.app-home.example/app/index.html";
        } else {
            return "https://www.app-home.example/app/" + agentId + "/index.html";
        }
    }

    private void showThanksDialog(int shareType) {
        ApiRequests.reportShare(shareType, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultBean<String> result = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<String>>() {
                    }.getType());
                    if (result != null) {
                        if (result.isOk() && result.getMessage() != null && !result.getMessage().equals("")) {
                            new AlertView(
                                    "感谢分享", result.getMessage(),
                                    null,
                                    new String[]{"确定"},
                                    null, getActivity(), AlertView.Style.Alert, null).
                                    show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgentChanged(AgentChangedEvent event) {
        loadAgentInfo();
    }

    protected TextHttpResponseHandler httpHandler;

    private Activity getActivity() {
        return this;
    }

    private String shareContent() {
        // Same fixed body text for every share.
        return "分享内容";
    }
}
