/*
 * Form where a user applies to become an agent: choose Alipay or WeChat settlement and enter a
 * name, an agent-version name and a settlement account. Submitting checks the three fields in
 * order, shows a non-cancellable progress dialog and sends the data through
 * ApiRequests.submitAgentInfo. An ok result posts AgentChangedEvent, which AgentHomeActivity
 * handles by reloading its record, and closes this screen; a non-ok result toasts the server
 * message. One progress dialog is reused across attempts and dismissed in onFinish.
 */
package com.dorvolio.app.improve.agent;

import cz.msebera.android.httpclient.Header;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.AgentChangedEvent;
import com.dorvolio.app.improve.utils.JsonUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class AgentInfoActivity extends BaseTitleActivity implements OnClickListener {
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_weixin)
    RadioButton mRbWeixin;

    @BindView(R.id.et_sett_account)
    EditText etSettAccount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_agent_name)
    EditText etAgentName;
    /**
     * Created lazily by showProgress and reused; dismissed in the request's onFinish.
     */
    private ProgressDialog progressDialog2;


    /**
     * No login check here, unlike AgentHomeActivity.start; the type value travels as the "type"
     * extra, and the home screen passes 0.
     */
    public static void start(Context context, int type) {
        Intent i = new Intent(context, AgentInfoActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Preselects Alipay, which matches the ALIPAY default in submitAgentInfo.
        mRbAlipay.setChecked(true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submitAgentInfo();
                break;
        }
    }

    private void submitAgentInfo() {
        // Stays ALIPAY if neither radio button is checked.
        String settType = "ALIPAY";
        if (mRbAlipay.isChecked()) {
            settType = "ALIPAY";
        } else if (mRbWeixin.isChecked()) {
            settType = "WEIXIN";
        }
        String settAccount = etSettAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String agentName = etAgentName.getText().toString().trim();
        // Checks stop at the first empty field; e.g. a blank name and a blank account report only
        // the name. trim makes whitespace-only input count as empty.
        if (name == null || name.equals("")) {
            Toast.makeText(this, "请填写姓名！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (agentName == null || agentName.equals("")) {
            Toast.makeText(this, "请填写代理版本名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (settAccount == null || settAccount.equals("")) {
            Toast.makeText(this, "请填写结算帐号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request, so onFinish always has a dialog to dismiss.
        showProgress("提交中...").show();
        ApiRequests.submitAgentInfo(name, agentName, settType, settAccount, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(AgentInfoActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                try {
                    ResultBean<String> result = JsonUtils.getGson().fromJson(responseString, type);
                    // A body that parses to null throws here and is handled by the catch below as
                    // a failure.
                    if (result.isOk()) {
                        Toast.makeText(AgentInfoActivity.this, "您的代理信息已经提交，请等待审核！", Toast.LENGTH_SHORT).show();
                        // Posted before finish so the home screen refreshes its status even though
                        // this screen closes.
                        EventBus.getDefault().post(new AgentChangedEvent());
                        finish();
                    } else {
                        Toast.makeText(AgentInfoActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A parse error is logged and shown as a failed request.
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the dialog never stays up.
                progressDialog2.dismiss();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.a_agent_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_agent;
    }

    /**
     * Returns the dialog without showing it, and the caller calls show(). Back and outside touches
     * can't cancel it, so the user waits for the result; a later call just replaces the message.
     */
    public ProgressDialog showProgress(String msg) {
        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(this);
            progressDialog2.setCancelable(false);
            progressDialog2.setCanceledOnTouchOutside(false);
        }
        progressDialog2.setMessage(msg);
        return progressDialog2;
    }

}
