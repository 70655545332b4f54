/*
 * Shows the signed-in member's task progress in a RecyclerView and can refresh it on a timer.
 * initWidget builds the list and one response handler, then sends the first request. That same
 * handler serves every polling request, and its success path replaces the adapter's rows through
 * showResult. The title bar's right icon toggles polling: while on, the icon spins and uiHandler
 * repeats the request every 2000 ms until polling becomes false, either from a second tap or from
 * onDestroy. Tapping a row's cb_done flips that item's checked flag and rebinds only that row.
 */
package com.dorvolio.app.improve.stats;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import butterknife.BindView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.google.gson.reflect.TypeToken;
import com.dorvolio.app.improve.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProgressListActivity extends BaseTitleActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Empty list handed to the adapter at setup; rows arrive later from the server.
     */
    private List<TaskStats> items;
    private ProgressAdapter adapter;
    /**
     * Created once in initWidget and shared by the first request and every polling request, so any
     * change to its callbacks affects both.
     */
    protected TextHttpResponseHandler responseHandler;

    /**
     * Runs the polling runnable. It is created in initWidget, which therefore has to run before
     * startPolling or onDestroy use it.
     */
    private Handler uiHandler;
    /**
     * True while the refresh chain should keep going. Only the right icon's listener sets it to
     * true; that listener and onDestroy set it to false.
     */
    private boolean polling = false;


    /**
     * 参数1：当前的activity
     * 参数2：打开新activity，新activity回传后的标记
     *
     * @param context
     */
    public static void start(Activity context, int requestCode) {
        // When this screen finishes, the caller receives a result callback tagged with
        // requestCode.
        Intent intent = new Intent(context, ProgressListActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_progress_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_title_progress;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.ic_nav_back;
    }

    @Override
    protected int getRightIconRes() {
        return R.mipmap.ic_nav_refresh;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Reuses an existing handler if initWidget runs more than once.
        if(uiHandler == null){
            uiHandler = new Handler();
        }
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
                // Failures are only reported: a dialog shows the raw response text and a log line
                // is written, while the list keeps its current rows.
                onDialogMessage("HttpResponseHandler:onFailure responseString:" + responseString);
                Log.i("statsList", "调用失败：=========================" + responseString);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The response is parsed with the type from getResultType. A response that is
                    // not ok leaves the list untouched and shows no message. A parse error, or an
                    // exception thrown by showResult, is passed to onFailure and reported like a
                    // network failure.
                    ResultBean resultBean = JsonUtils.getGson().fromJson(responseString, getResultType());

                    if (resultBean != null && resultBean.isOk()) {
                        showResult(resultBean);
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
        };

        // Without a login, no request is sent, a toast is shown and the list stays empty; polling
        // can still be switched on later from the right icon.
        if (AccountManager.isLoggedIn()) {
            ApiRequests.getProgress(responseHandler);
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
        adapter = new ProgressAdapter(R.layout.item_progress, items);
        recyclerView.setAdapter(adapter);
        // Only cb_done taps are handled. The checked flag lives on the TaskStats object itself, so
        // it lasts only while that object stays in the adapter. A refresh through showResult
        // brings in newly parsed objects.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_done:
                        TaskStats item = (TaskStats) adapter.getItem(position);
                        if (item.isChecked()) {
                            item.setChecked(false);
                        } else {
                            item.setChecked(true);
                        }
                        // Only this position is rebound, so convert reruns for that one row and
                        // applies the new detail visibility and icon.
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    //——————————————点击按钮事件——————————————

    @Override
    protected View.OnClickListener getRightIconClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改变polling状态
                if (!polling) {
                    polling = true;
                    startPolling();
                } else {
                    polling = false;
                    // Clearing the animation stops the spin at once. The runnable already queued
                    // still fires once, but it sees polling as false, so it neither sends a
                    // request nor reposts itself.
                    titleBar.getRightIcon().clearAnimation();
                }
            }
        };
    }

    //执行刷新动画,并且执行轮询功能，如果需要停止轮询，将polling置为false即可
    private void startPolling() {
        // The loaded animation is cast to RotateAnimation, so the anim resource must have a rotate
        // element as its root.
        RotateAnimation rotate = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.roate);
        titleBar.getRightIcon().startAnimation(rotate);

        // The first request runs right away. The runnable then reposts itself every 2000 ms, and
        // it checks polling before each request, so the chain stops once polling is false. A
        // chain still pending from before is dropped, so only one runs.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (polling) {
                    ApiRequests.getProgress(responseHandler);
                    uiHandler.postDelayed(this, 2000);
                }
            }
        });
    }

    //显示数据的回调
    //——————————————用RecyclerView显示数据——————————————
    protected void showResult(ResultBean<List<TaskStats>> resultBean) {
        // Replaces the whole list with the parsed result instead of appending, so each poll shows
        // the latest server state. A null bean or a null result leaves the current rows in place.
        if (resultBean != null) {
            List<TaskStats> stats = resultBean.getResult();
            if (stats != null) {

                //数据源改变，刷新适配器
                adapter.setNewData(stats);
            }
        }
    }

    //对应json数据进行解析的参照
    //——————————————以TaskStats为模板——————————————
    protected Type getResultType() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a ResultBean
        // whose result is a List of TaskStats.
        return new TypeToken<ResultBean<List<TaskStats>>>() {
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
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭时停止轮询
        polling = false;
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private Activity getActivity(){
        return this;
    }
}
