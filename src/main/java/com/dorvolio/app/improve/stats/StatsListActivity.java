/*
 * Lists per-module statistics summaries for the signed-in member and opens the chart screen for a
 * chosen row. initWidget sets up the RecyclerView and adapter, builds one response handler and
 * sends a single request, but only when the member is logged in. An ok response is parsed into
 * StatsSummary objects, which setListData appends to the adapter. A tap on a row's stats_list view
 * passes that row's task type, name, today's count and total to StatsLineActivity.start.
 */
package com.dorvolio.app.improve.stats;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 模块统计数据表
 */
public class StatsListActivity extends BaseTitleActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Empty list handed to the adapter at setup.
     */
    private List<StatsSummary> items;
    private StatsAdapter adapter;
    protected TextHttpResponseHandler responseHandler;


    /**
     * 参数1：当前的activity
     * 参数2：打开新activity，新activity回传后的标记
     *
     * @param context
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, StatsListActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stats_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_title_stats;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.ic_nav_back;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initList();

        //——————————————请求网络获取数据——————————————
        // 实例化一个回调函数
        responseHandler = new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Reports failures in a dialog and logs both the response text and the throwable's
                // description.
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
                Log.i("statsList", "调用失败：=========================" + responseString);
                Log.i("statsList", "调用失败：=========================" + throwable.toString());

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // A response that is not ok is dropped without a message. A parse error, or an
                    // exception from setListData, goes through onFailure and is shown.
                    ResultBean resultBean = JsonUtils.getGson().fromJson(responseString, getResultType());
                    Log.i("statsList", "获取结果成功：=========================");
                    if (resultBean != null && resultBean.isOk()) {
                        setListData(resultBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i("statsList", "调用结束：=========================");
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };

        // Without a login, no request is sent and the list stays empty.
        if (AccountManager.isLoggedIn()) {
            ApiRequests.getStats(responseHandler);
        } else {
            ToastUtils.showToast("请先登陆，才能获取会员的业务信息！");
        }
    }


    private void initList() {
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        //解决notifyItemChanged出现闪烁的问题
        recyclerView.getItemAnimator().setChangeDuration(0);

        //配置适配器
        adapter = new StatsAdapter(R.layout.item_stats, items);
        recyclerView.setAdapter(adapter);
        // BaseQuickAdapter reports child clicks for the views the adapter registered with
        // addOnClickListener. Only the child view with id stats_list is acted on here.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.stats_list:
                        StatsSummary item = (StatsSummary) adapter.getItem(position);

                        // A null today-count becomes 0 here, and the final 0 is the request code
                        // that the chart screen's result comes back with.
                        StatsLineActivity.start(getActivity(), item.getTaskType(),item.getName(), item.getNum() == null? 0:item.getNum().intValue(), item.getTotal(), 0);

                        break;
                }
            }
        });
    }

    //显示数据的回调
    //——————————————用RecyclerView显示数据——————————————
    protected void setListData(ResultBean<List<StatsSummary>> resultBean) {
        Log.i("", "进入setListData方法=========================");
        if (resultBean != null) {
            // This local list shadows the items field.
            List<StatsSummary> items = resultBean.getResult();
            if (items != null) {
                //数据源
                adapter.addData((Collection<StatsSummary>) items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //对应json数据进行解析的参照
    //——————————————以StatsSummary为模板——————————————
    protected Type getResultType() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a ResultBean
        // whose result is a List of StatsSummary.
        return new TypeToken<ResultBean<List<StatsSummary>>>() {
        }.getType();
    }


    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns this activity, giving the anonymous click listener a typed Activity to pass to
     * StatsLineActivity.start.
     */
    private Activity getActivity(){
        return this;
    }
}
