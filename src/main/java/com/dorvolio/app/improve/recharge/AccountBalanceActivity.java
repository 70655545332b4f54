/*
 * Shows the logged-in user's balance and a grid of recharge amounts, then places a recharge order
 * through a chosen pay method. Setup happens in initWidget: it sends users who are not logged in
 * to login, builds the amount options, registers for account-change events and fetches the
 * balance. A tap on an amount records it in selectedAmount; the confirm button opens a lazily
 * built pay-method dialog whose buttons set payType and call requestRecharge. The order response
 * is parsed per pay type and handed to the Alipay payer or to RechargeResultDialog, and an
 * account-change event closes the dialog and reloads the balance.
 */
package com.dorvolio.app.improve.recharge;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.AccountChangeEvent;
import com.dorvolio.app.improve.detail.pay.alipay.AlipayPayer;
import com.dorvolio.app.improve.detail.pay.wxpay.OrderDetail;
import com.dorvolio.app.improve.detail.pay.wxpay.RechargeResultDialog;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.widget.LoadingDialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the confirm button and for the three buttons inside the
 * pay-method dialog; onClick tells them apart by view id.
 */
public class AccountBalanceActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.tvChargeNumber)
    TextView tvChargeNumber;

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.recharge_confirm)
    Button mConfirmCharge;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    protected TextHttpResponseHandler balanceHandler;
    /**
     * Amount text of the chosen option, passed unchanged to the recharge request; it stays "0"
     * only if no option was preselected.
     */
    private String selectedAmount = "0";
    /**
     * Set by onClick just before each request. requestRecharge receives it as a parameter, so the
     * response handler uses the value from that tap.
     */
    private int payType = 1;//支付方式 1：支付宝;2:余额
    private List<RechargeOption> rechargeOptions = new ArrayList<>();
    private RechargeAdapter rechargeAdapter;
    /**
     * Created on the first confirm tap by getRechargeDialog and reused afterwards. It is null
     * before that, hence the null checks before cancelling it.
     */
    private LoadingDialog rechargeDialog;

    /**
     * 进入充值界面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountBalanceActivity.class);

        if (AccountManager.isLoggedIn() == false) {

            LoginActivity.show(activity);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated AccountBalanceActivity_ViewBinding,
        // which looks the views up in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.account_recharge;
    }


    @Override
    protected void initWidget() {
        super.initWidget();


        // Repeats the login check for launches that skip start(). Returning here leaves the
        // options, the confirm listener, the event registration and the balance request all unset.
        if (AccountManager.isLoggedIn() == false) {
            LoginActivity.show(this);
            return;
        }
        initRechargeOptions();
        mConfirmCharge.setOnClickListener(this);
        EventBus.getDefault().register(this);

        // Parses a response as a page of recharge options and appends its items to the grid when
        // the result is ok and has an item list. Parse or cast errors are routed to onFailure,
        // which shows the raw response in a dialog.
        balanceHandler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int status, Header[] header, String responseString) {
                try {
                    ResultBean resultBean = JsonUtils.getGson().fromJson(responseString, getResultType());
                    if (resultBean != null && resultBean.isOk()
                            && ((PageBean) resultBean.getResult()).getItems() != null) {
                        showRechargeOptions(resultBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(status, header, responseString, e);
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
        };
        loadBalance();
    }

    /**
     * Fetches the account info and writes the balance into tvBalance, rounded to two places
     * half-up: 12.345 shows as 12.35 and 12.344 as 12.34.
     */
    private void loadBalance() {
        ApiRequests.getAccountInfo(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int status, Header[] header, String responseString) {
                try {
                    // The TypeToken keeps the generic argument, so Gson builds an AccountBalance
                    // inside the ResultBean instead of a map.
                    ResultBean resultBean = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<AccountBalance>>() {
                    }.getType());
                    if (resultBean != null && resultBean.isOk()) {
                        AccountBalance accountBalance = (AccountBalance) resultBean.getResult();
                        if (accountBalance.getBalance() != null) {
                            tvBalance.setText(String.format(getResources()
                                    .getString(R.string.your_account_balance), accountBalance.getBalance()
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)));
                        } else {
                            // A response with no balance still shows a zero amount in place of any
                            // earlier text.
                            tvBalance.setText("0.00" + "元");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a null result reaching the balance check, ends in
                    // the same failure dialog.
                    onFailure(status, header, responseString, e);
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
     * Builds the options from the stored comma-separated price list, falling back to the default
     * six. Entries are not trimmed, so "18, 68" yields " 68" as the second amount.
     */
    private void initRechargeOptions() {
        rechargeOptions = new ArrayList<>();
        String rechargePrices = ToastUtils.getString("RECHARGE_PRICES", "18,68,208,698,1998,6998");
        String[] options = rechargePrices.split(",");
        for (String amount : options) {
            RechargeOption option = new RechargeOption(amount, 0);
            rechargeOptions.add(option);
        }
        if (rechargeOptions.isEmpty() == false) {
            // The second option starts selected (68 with the default list; the only one when the
            // list has one), and its amount fills the summary text.
            RechargeOption preselected = rechargeOptions.get(rechargeOptions.size() > 1 ? 1 : 0);
            preselected.setState(1);
            selectedAmount = preselected.getAmount();
            String chargeText = String.format(getResources().getString(R.string.charge), selectedAmount);
            tvChargeNumber.setText(chargeText);
        }

        // Three columns, so the six default amounts fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        //防止闪烁
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        animator.setChangeDuration(0);

        rechargeAdapter = new RechargeAdapter(R.layout.charge_item, rechargeOptions);
        recyclerView.setAdapter(rechargeAdapter);

        // Fires for taps on tvChargeAmount, which the adapter registers with addOnClickListener in
        // convert.
        rechargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvChargeAmount:
                        List<RechargeOption> rechargeList = rechargeAdapter.getData();
                        // Every option is cleared first, so the state check below always sees 0
                        // and the tapped option becomes the only selected one. Tapping the already
                        // selected amount keeps it selected.
                        for (int i = 0; i < rechargeList.size(); i++) {
                            rechargeList.get(i).setState(0);
                        }

                        // Redraws every row so the previously selected amount loses its highlight;
                        // notifyItemChanged below then redraws the tapped row.
                        rechargeAdapter.notifyItemRangeChanged(0, rechargeList.size());

                        RechargeOption rechargeOption = (RechargeOption) adapter.getItem(position);
                        // view is the tapped tvChargeAmount itself, and findViewById returns the
                        // view when its own id matches.
                        View amountView = view.findViewById(R.id.tvChargeAmount);
                        if (rechargeOption.getState() == 0) {
                            amountView.setSelected(true);
                            rechargeOption.setState(1);
                            selectedAmount = rechargeOption.getAmount();
                            String str = String.format(getResources().getString(R.string.charge), selectedAmount);
                            tvChargeNumber.setText(str);
                        }
                        rechargeAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**
     * Appends server-provided options after the local ones without touching the current selection.
     * A null result or page is ignored.
     */
    protected void showRechargeOptions(ResultBean<PageBean<RechargeOption>> result) {
        if (result == null) return;
        PageBean<RechargeOption> pageBean = result.getResult();
        if (pageBean == null) return;
        List<RechargeOption> rechargeOptions = pageBean.getItems();
        rechargeAdapter.addData(rechargeOptions);
    }

    /**
     * Full generic type for Gson, so the nested PageBean and RechargeOption objects are built with
     * their own classes.
     */
    protected Type getResultType() {
        return new TypeToken<ResultBean<PageBean<RechargeOption>>>() {
        }.getType();
    }


    @Override
    protected int getLeftIconRes() {
        return R.mipmap.back;
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 2 is set only for the title-bar back icon; the system back button
                // finishes without it.
                setResult(2);
                finish();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_balance_layout;
    }


    public void requestRecharge(String amount, final int payType) {
        // The pay-method dialog closes on the first tap, so one order is sent.
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.cancel();
        }
        ApiRequests.recharge(amount, payType, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showSystemError();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // For payType 1 the result is a plain string handed to AlipayPayer, and any
                    // other type expects an OrderDetail for RechargeResultDialog. A not-ok result
                    // or a parse error shows the generic error toast.
                    if (payType == 1) {
                        Type type = new TypeToken<ResultBean<String>>() {
                        }.getType();
                        ResultBean<String> resultBean = new Gson().fromJson(responseString, type);
                        if (resultBean.isOk()) {
                            showRechargeResult(payType, resultBean.getResult(), null);
                        } else {
                            showSystemError();
                        }
                    } else {
                        Type type = new TypeToken<ResultBean<OrderDetail>>() {
                        }.getType();
                        ResultBean<OrderDetail> resultBean = new Gson().fromJson(responseString, type);
                        if (resultBean.isOk()) {
                            showRechargeResult(payType, null, resultBean.getResult());
                        } else {
                            showSystemError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSystemError();
                }
            }
        });
    }

    public void showRechargeResult(int payType, String result, OrderDetail order) {
        if (payType == 1) {
            new AlipayPayer(this).pay(result);
        } else {
            // order must be non-null here; its app id is passed to the dialog along with the order
            // itself.
            new RechargeResultDialog(this, order.getAppId()).pay(order);
        }
    }

    /**
     * Builds the dialog once, with the inflated view's three buttons reporting to this activity's
     * onClick.
     */
    private Dialog getRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new LoadingDialog(this, true);
            View view =
                    LayoutInflater.from(this).inflate(R.layout.recharge_dialog_layout,
                            null, false);
            view.findViewById(R.id.recharge_alipay).setOnClickListener(this);
            view.findViewById(R.id.recharge_balance).setOnClickListener(this);
            view.findViewById(R.id.recharge_cancel).setOnClickListener(this);
            rechargeDialog.setContentView(view);
            // The view gets a parent only after setContentView, so the background is set on that
            // container afterwards.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.setBackgroundResource(R.color.color_eff5);
        }
        return rechargeDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_confirm:
                getRechargeDialog().show();
                break;
            case R.id.recharge_alipay:
                payType = 1;
                requestRecharge(selectedAmount, payType);
                break;
            case R.id.recharge_balance:
                payType = 2;
                requestRecharge(selectedAmount, payType);
                break;
            case R.id.recharge_cancel:
                // The cancel button lives inside the dialog, so by the time it is tapped
                // rechargeDialog has been built.
                if (rechargeDialog.isShowing()) {
                    rechargeDialog.cancel();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initWidget, so the bus holds no reference to a
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    public void showSystemError() {
        ToastUtils.showToast("系统异常，请联系客服或稍后再试...");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Delivered on the main thread because it closes a dialog, and loadBalance's callback then
     * updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangeEvent(AccountChangeEvent event) {
        // the dialog is created lazily and may not exist yet
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.cancel();
        }
        loadBalance();
    }
}
