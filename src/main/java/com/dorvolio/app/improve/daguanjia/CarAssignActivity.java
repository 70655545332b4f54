/*
 * Lets a user pick a car for one car request. start passes the request id, title, remark and date
 * and launches with request code 2. initWidget shows those values and sets up the car list, and
 * initData fills it with one listAllCars request. Tapping a car asks for confirmation and then
 * sends assignCar with the request id and car id. An accepted reply returns result code 2 and
 * closes the screen. Failed or refused calls only show a toast and leave the screen open for
 * another choice.
 */
package com.dorvolio.app.improve.daguanjia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.daguanjia.car.CarAdapter;
import com.dorvolio.app.improve.daguanjia.dto.CompanyRecord;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 派车：列出车辆，选中的车派给用车申请
 */
public class CarAssignActivity extends BaseTitleActivity implements BaseAdapter2.ItemActionListener {

    /**
     * Id of the car request being handled, sent as the first argument of assignCar.
     */
    private Long applyId;
    private CarAdapter adapter;

    public static void start(Activity activity, Long applyId, String title, String remark, String date) {
        Intent intent = new Intent(activity, CarAssignActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("title", title);
        intent.putExtra("remark", remark);
        intent.putExtra("date", date);
        // Request code 2 lets the caller recognise this reply in onActivityResult. It pairs with
        // setResult(2) on success.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_assign;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A Long passed to putExtra selects the Serializable overload, so it is read back with
        // getSerializableExtra rather than getLongExtra.
        applyId = (Long) getIntent().getSerializableExtra("applyId");
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setSubTitle(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_assign_remark)).setText(getIntent().getStringExtra("remark"));
        adapter = new CarAdapter(this, Glide.with(this), 2, "");
        // Taps on cars reach onItemClick below.
        adapter.setItemActionListener(this);
        RecyclerView cars = findViewById(R.id.recycler);
        cars.setLayoutManager(new LinearLayoutManager(this));
        cars.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // A single request: nextPageToken is not followed, so only the rows of this one page are
        // listed.
        ApiRequests.listAllCars("1", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showToast(getString(R.string.load_failed));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<CompanyRecord>> result = JsonUtils.getGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<CompanyRecord>>>() {
                        }.getType());
                // An accepted reply appends its items. A refused reply shows the server's message
                // and adds nothing.
                if (result.isOk()) {
                    adapter.addAll(result.getResult().getItems());
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // The rows were filled from CompanyRecord items, so position gives a car with a number for
        // the prompt and an id for the request.
        final CompanyRecord car = adapter.getItem(position);
        // car is final so the dialog listener can use it after onItemClick has returned.
        ConfirmDialog.create(this, getString(R.string.car_assign_confirm, car.getNum()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiRequests.assignCar(applyId, car.getId(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ToastUtils.showToast(getString(R.string.load_failed));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ResultBean<String> result = JsonUtils.getGson().fromJson(responseString,
                                new TypeToken<ResultBean<String>>() {
                                }.getType());
                        // The server's message is shown whether or not the assignment was
                        // accepted.
                        ToastUtils.showToast(result.getMessage());
                        if (result.isOk()) {
                            // Setting result code 2 before finish tells the caller, which started
                            // this screen with request code 2, that a car was assigned.
                            setResult(2);
                            finish();
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Required by ItemActionListener; long presses do nothing.
     */
    @Override
    public void onItemLongClick(int position, long itemId) {
    }
}
