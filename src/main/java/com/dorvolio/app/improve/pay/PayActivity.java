/*
 * Lets the user pick a subscription length and a payment channel, then submits a paid order. start
 * passes a PayInfo in the Intent; initWidget reads it, builds one PriceOption per non-null price
 * for the adapter, and creates the shared response handler. Taps on a price row update
 * selectedMonthNum, taps on the channel rows update payChannel, and the subscribe button sends
 * both through submitOrder, which calls the API chosen by PayInfo's type. The reply reaches the
 * handler, which parses it by orderChannel and hands the result to the Alipay or WeChat Pay flow
 * in showPayResult, or shows an error toast.
 */
package com.dorvolio.app.improve.pay;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.detail.pay.alipay.AlipayPayer;
import com.dorvolio.app.improve.detail.pay.wxpay.OrderDetail;
import com.dorvolio.app.improve.detail.pay.wxpay.RechargeResultDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.bravevel.common.R;

public class PayActivity extends BaseTitleActivity {

    private PayPriceAdapter adapter;

    @BindView(R.id.iv_alipay_selected)
    ImageView ivAlipaySelected;//支付宝选择按钮
    @BindView(R.id.iv_wepay_selected)
    ImageView ivWepaySelected;//微信选择按钮

    @BindView(R.id.iv_buy_agree_select)
    ImageView ivBuyAgreeSelect;//同意按钮

    @BindView(R.id.tv_subscription_cost)
    TextView tvSubscriptionCost;

    @BindView(R.id.tv_subscription_bt_id)
    TextView tvSubscriptionBtId;
    @BindView(R.id.ll_subscription_bt_id)
    LinearLayout llSubscriptionBtId;

    @BindView(R.id.ll_subs_id)
    LinearLayout llSubsId;

    /**
     * Stores the PayInfo under the key info, which initWidget reads back; the caller gets result
     * code 2 in onActivityResult when the back icon closes this screen.
     */
    public static void start(Activity context, int requestCode, PayInfo payInfo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("info", payInfo);
        context.startActivityForResult(intent, requestCode);
    }

    private PayInfo payInfo;

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.back;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected int getTitleRes() {
        return R.string.label_start;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The extras must carry a PayInfo under info; if it is missing, the getTitle call below
        // throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        payInfo = (PayInfo) bundle.getSerializable("info");
        titleBar.setTitle(payInfo.getTitle());
        setupPriceList();
        ivBuyAgreeSelect.setSelected(true);

        // Preselects Alipay to agree with payChannel's default of 1; the two must change together.
        ivAlipaySelected.setSelected(true);
        // One handler serves both order types. It reads the channel the order was submitted with
        // to decide how to parse the body.
        handler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                showServiceError();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Channel 1 replies with a string charge for Alipay; any other channel replies
                    // with an OrderDetail for the WeChat Pay dialog, so each branch needs its own
                    // TypeToken.
                    if (orderChannel == 1) {
                        Type type = new TypeToken<ResultBean<String>>() {
                        }.getType();
                        Gson gson = new Gson();
                        ResultBean<String> resultBean = gson.fromJson(responseString, type);
                        if (resultBean.isOk()) {
                            showPayResult(orderChannel, resultBean.getResult(), null);
                        } else {
                            showServiceError();
                        }
                    } else {
                        Type type = new TypeToken<ResultBean<OrderDetail>>() {
                        }.getType();
                        Gson gson = new Gson();
                        ResultBean<OrderDetail> resultBean = gson.fromJson(responseString, type);
                        if (resultBean.isOk()) {
                            showPayResult(orderChannel, null, resultBean.getResult());
                        } else {
                            showServiceError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showServiceError();
                }
            }
        };
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Months of the chosen option sent with the order; stays 0 if PayInfo offers no price at all.
     */
    private int selectedMonthNum = 0;

    // 1: Alipay, 2: WeChat Pay
    private int payChannel = 1;
    // The channel of the last order submitted, which its reply is read by.
    private int orderChannel = 1;

    private List<PriceOption> priceOptions = new ArrayList<>();
    
    /**
     * Builds options in the fixed order 1, 3, 6, 12 months, skipping each null price, and selects
     * the first one. Example: with only price3 = 30.0 and price12 = 100.0 set, the list holds two
     * rows, the 3-month row is selected, selectedMonthNum becomes 3 and the cost label reads 30.0.
     */
    private void setupPriceList() {

        priceOptions = new ArrayList<>();

        Double price1 = payInfo.getPrice1Month();
        if (price1 != null) {
            PriceOption price1Opt = new PriceOption(1, price1);
            priceOptions.add(price1Opt);
        }
        Double price3 = payInfo.getPrice3Month();
        if (price3 != null) {
            PriceOption price3Opt = new PriceOption(3, price3);
            priceOptions.add(price3Opt);
        }

        Double price6 = payInfo.getPrice6Month();
        if (price6 != null) {
            PriceOption price6Opt = new PriceOption(6, price6);
            priceOptions.add(price6Opt);
        }

        Double price12 = payInfo.getPrice12Month();
        if (price12 != null) {
            PriceOption price12Opt = new PriceOption(12, price12);
            priceOptions.add(price12Opt);
        }

        // Guarded because the list is empty when every price is null; otherwise the first option
        // sets the default month count and cost label.
        if (!priceOptions.isEmpty()) {
            priceOptions.get(0).setSelected(1);
            selectedMonthNum = priceOptions.get(0)
                                           .getMonths();
            tvSubscriptionCost.setText(priceOptions.get(0)
                                                   .getPrice()
                                                   .toString());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // Zero change duration makes notifyItemChanged rebind a row instantly instead of
        // cross-fading the old and new selection state.
        recyclerView.getItemAnimator()
                    .setChangeDuration(0);
        adapter = new PayPriceAdapter(R.layout.fragment_attention_2_item, priceOptions);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    // Single selection: every option is cleared and rebound first, then the tapped
                    // one is marked, so exactly one row ends with selected 1.
                    case R.id.tv_subscribe:
                        List<PriceOption> lstData = adapter.getData();
                        for (int i = 0; i < lstData.size(); i++) {
                            PriceOption priceOption = lstData.get(i);
                            priceOption.setSelected(0);
                        }
                        adapter.notifyItemRangeChanged(0, lstData.size());

                        PriceOption priceOption = (PriceOption) baseQuickAdapter.getItem(
                                position);
                        // Marks the tapped button at once; the notifyItemChanged below then
                        // rebinds the row through convert, which reads the same selected flag.
                        View btnSubscribe = view.findViewById(R.id.tv_subscribe);
                        if (priceOption.isSelected() == 0) {
                            btnSubscribe.setSelected(true);
                            priceOption.setSelected(1);
                            tvSubscriptionCost.setText(priceOption.getPrice()
                                                                  .toString());
                            selectedMonthNum = priceOption.getMonths();
                        }
                        adapter.notifyItemChanged(position);

                        break;
                }
            }
        });

    }

    /**
     * Appends one page of server price options to the adapter, doing nothing when the result or
     * its page is null; getPageType gives Gson the matching generic type for such a reply.
     */
    protected void setPriceItems(ResultBean<PageBean<PriceOption>> resultBean) {
        if (resultBean != null) {
            PageBean<PriceOption> pageBean = resultBean.getResult();
            if (pageBean != null) {
                List<PriceOption> strategies = pageBean.getItems();
                adapter.addData(strategies);
            }
        }
    }

    protected Type getPageType() {
        return new TypeToken<ResultBean<PageBean<PriceOption>>>() {
        }.getType();
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Result code 2 tells the caller the screen was closed from the title bar icon;
                // the system back key goes through onBackPressed, which sets no result.
                setResult(2);
                PayActivity.this.finish();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected TextHttpResponseHandler handler;

    @OnClick({R.id.ll_alipay, R.id.ll_wepay, R.id.iv_buy_agree_select, R.id
            .btn_safe_buy, R.id.ll_subscription_bt_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wepay:
                ivWepaySelected.setSelected(true);
                ivAlipaySelected.setSelected(false);
                payChannel = 2;
                break;
            case R.id.ll_alipay:
                ivAlipaySelected.setSelected(true);
                ivWepaySelected.setSelected(false);
                payChannel = 1;
                break;
            case R.id.iv_buy_agree_select:
                // Unchecking disables and greys out the subscribe layout, and a disabled view
                // performs no click, so no order can be submitted until the agreement is checked
                // again.
                if (ivBuyAgreeSelect.isSelected()) {
                    ivBuyAgreeSelect.setSelected(false);

                    llSubscriptionBtId.setEnabled(false);
                    llSubscriptionBtId.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.bright_foreground_disabled_material_light));
                    tvSubscriptionBtId.setTextColor(
                            ContextCompat.getColor(this, R.color.btn_textcolor_disable));
                } else {
                    ivBuyAgreeSelect.setSelected(true);
                    llSubscriptionBtId.setEnabled(true);
                    llSubscriptionBtId.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.btn_search_b));
                    tvSubscriptionBtId.setTextColor(
                            ContextCompat.getColor(this, R.color.white));
                }
                break;

            case R.id.ll_subscription_bt_id:
                // getOrderId returns a Long that is unboxed to long here, so a PayInfo without an
                // order id throws NullPointerException on submit.
                submitOrder(payInfo.getOrderId(), selectedMonthNum, payChannel);
                break;
        }
    }
    
    public void submitOrder(long orderId, int selectedNum, int payChannel) {
        // Recorded before the request so the reply is parsed by the channel it was sent with, even
        // if the user taps the other channel while it is pending.
        orderChannel = payChannel;
        // PayType picks the endpoint; both calls share one handler, and a null type makes this
        // switch throw NullPointerException.
        switch (payInfo.getType()) {
            case STRATEGY:
                ApiRequests.buyStrategy(orderId, selectedNum, payChannel, handler);
                break;
            case MEMBER:
                ApiRequests.payMember(orderId, selectedNum, payChannel, handler);
                break;
        }

    }

    public void showPayResult(int payChannel, String charge, OrderDetail orderDetail) {
        // charge is set only for channel 1 and orderDetail only otherwise, matching the two
        // branches of the handler that calls this.
        if (payChannel == 1) {
            AlipayPayer alipayPayer = new AlipayPayer(this);
            alipayPayer.pay(charge);
        } else {
            RechargeResultDialog dialog = new RechargeResultDialog(this,
                                                                   orderDetail.getAppId());
            dialog.pay(orderDetail);
        }
    }

    public void showServiceError() {
        ToastUtils.showToast("系统异常，请联系客服或稍后再试...");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick views through PayActivity_ViewBinding,
        // which looks them up in the window's decor view.
        ButterKnife.bind(this);
    }

}
