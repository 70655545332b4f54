/*
 * Shows a paged list of the logged-in account's car records and lets the user add, edit or delete
 * one through a dialog. loadPage requests page token "1" first and the stored next-page token
 * after that. Tapping a row or receiving a "car" ActionEvent builds the dialog, whose text views
 * show shortened text and keep the full value in their tags. Field edits happen in
 * InputDataActivity and return as FieldUpdateEvents, routed by view id through textViewsById. The
 * ensure button adds or modifies depending on its label, delete asks for confirmation, and a
 * successful add, modify or delete reloads the list.
 */
package com.dorvolio.app.improve.daguanjia.car;

import cz.msebera.android.httpclient.Header;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.event.FieldUpdateEvent;
import com.dorvolio.app.improve.daguanjia.dto.CompanyRecord;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarFragment extends BaseListFragment<CompanyRecord> implements BaseAdapter2.ItemActionListener {

    /**
     * Created and registered once in registerListener, then unregistered in onDestroy.
     */
    private SessionReceiver sessionReceiver;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Holds the dialog most recently built by createDialog. Each build replaces it, and every
     * click and network callback closes whichever dialog this field holds when it runs.
     */
    private LoadingDialog dialog;

    //选中记录的主键Id
    private Long selectedId;

    //车牌号
    private TextView tvPlate;
    //车辆名称
    private TextView tvCarName;


    private TextView tvStatus;

    /**
     * Both come from the latest dialog. submitButton's label decides in onClick whether ensure
     * adds or modifies, so onItemClick relabels it for editing.
     */
    private TextView deleteButton, submitButton;

    /**
     * Maps tv_car_num and tv_car_name to the current dialog's views so onFieldUpdate can find the
     * view an input result belongs to. createDialog overwrites both entries on every build.
     */
    private Map<Integer, TextView> textViewsById = new HashMap<>();


    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life until onDestroy, so ActionEvent and
        // FieldUpdateEvent arrive on the main thread whenever they are posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        adapter.setItemActionListener((BaseAdapter2.ItemActionListener) this);

        // The null check keeps repeated registerListener calls from registering a second receiver
        // for the finish-all and logout broadcasts.
        if (sessionReceiver == null) {
            sessionReceiver = new SessionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("daguanjia.dorvolio.action.finish.all");
            intentFilter.addAction("com.icelue.action.LOGOUT");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(sessionReceiver, intentFilter);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts as soon as the view exists, without waiting for a pull to refresh.
        refresh();
        ToastUtils.putBoolean("reqTagFirstPage", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is non-null only if registerListener ran.
        if (sessionReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(sessionReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void loadPage() {
        if (AccountManager.isLoggedIn()) {
            // The first page uses token "1", and each later page uses the token stored in pageBean
            // from the previous response. Both go out with the shared responseHandler.
            String token = isFirstPage ? "1":  pageBean.getNextPageToken();
            ApiRequests.listAllCars(token, responseHandler);
        } else {
            // Without a login no request is sent, and the empty layout shows a network error with
            // the not-logged-in message.
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            errorView.setErrorMessage("未登录");
        }
    }

    @Override
    protected void onDataLoaded(ResultBean<PageBean<CompanyRecord>> response) {
        super.onDataLoaded(response);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemClick(int position, long id) {
        CompanyRecord record = adapter.getItem(position);
        // Nothing opens if the adapter has no record at this position.
        if (record == null) return;

        // Each tap builds a new dialog, which also replaces the dialog, text view and button
        // fields and the textViewsById entries. All later callbacks therefore act on this dialog.
        Dialog dialog = createDialog();
        dialog.show();

        // Remembered for the modify and delete requests.
        selectedId = record.getId();

        // The label shows at most 8 characters plus "...", while the tag keeps the full value that
        // onClick sends and that InputDataActivity gets as its starting value.
        tvPlate.setText(shortText(record.getNum()));
        tvPlate.setTag(record.getNum());
        tvCarName.setText(shortText(record.getName()));
        tvCarName.setTag(record.getName());


        // An existing record gets a visible delete button and the modify label, so onClick takes
        // the modify path instead of add.
        deleteButton.setVisibility(View.VISIBLE);

        submitButton.setText("提交修改");

        deleteButton.setText("删除");


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent event) {
        // Only "car" events, such as the one CarTabActivity's add label posts, open the dialog.
        if(!"car".equals(event.getType())) return;


        // A new add dialog opens only when none is showing. It hides delete and keeps the layout's
        // button label, so ensure adds. createDialog also stores the dialog in the field, so the
        // next check sees it.
        if(dialog == null || !dialog.isShowing()) {
            Dialog dialog = createDialog();
            dialog.show();
            deleteButton.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFieldUpdate(FieldUpdateEvent event) {
        // The tag matches the last argument onClick passes to InputDataActivity.startInput, so
        // only this screen's edits are taken.
        if(!"car".equals(event.getTag())) return;

        // The view id sent to startInput comes back in the event and selects the plate or name
        // view of the current dialog.
        TextView tv = textViewsById.get(event.getViewId());
        if(tv != null) {
            String text = event.getValue();
            // The text is shortened the same way as in shortText: a 10-character "ABCDEFGHIJ"
            // shows as "ABCDEFGH...", and "ABC" stays "ABC". The full text goes into the tag.
            String textBrief = TextUtils.isEmpty(text) ? "" : text.substring(0, text.length() > 8 ? 8 : text.length());
            tv.setText(text.length() > 8 ? textBrief + "..." : textBrief);
            tv.setTag(text);
        }

    }

    /**
     * Returns "" for null or empty text and returns text of up to 8 characters unchanged. Longer
     * text gives its first 8 characters plus "...", so a 9-character plate shows its first 8 and
     * "...".
     */
    private String shortText(String text) {
        if(text == null) {
            return "";
        }
        String textBrief = TextUtils.isEmpty(text) ? "" : text.substring(0, text.length() > 8 ? 8 : text.length());
        return text.length() > 8 ? textBrief + "..." : textBrief;
    }


    @Override
    public void onItemLongClick(int position, long id) {

    }


    /**
     * The text is split at ":". The part before the first colon becomes the title and the part
     * between the first and second colon becomes the time, so "Start:08:30" yields time "08". Text
     * without a colon throws ArrayIndexOutOfBoundsException.
     */
    public void copyValue(TextView tv) {
        String text = tv.getText().toString();
        String title = text.split(":")[0];
        String time = text.split(":")[1];

        PickerDialogs.showTimePicker(getActivity(), tv, title, time);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ensure:

                // Only the exact label "提交" adds a car. Any other label, such as "提交修改" set in
                // onItemClick, modifies the record held in selectedId.
                String actionType = submitButton.getText().toString();
                // The full values come from the tags and fall back to "" when a field was never
                // filled.
                String num = (String) (tvPlate.getTag() == null ?  "" : tvPlate.getTag());
                String name = (String) (tvCarName.getTag() == null ? "" : tvCarName.getTag());


                if(actionType.equals("提交")) {
                    ApiRequests.addCar(num, name, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                ResultBean genericResource = JsonUtils.getGson().fromJson(responseString,
                                        new TypeToken<ResultBean<String>>() {
                                        }.getType());

                                // The list reloads only on an ok result. The dialog still closes
                                // and any non-empty server message is toasted either way, and a
                                // parse exception is passed to onFailure with status -1.
                                if (genericResource != null && genericResource.isOk()) {
                                    //成功后刷新，重新拉取网络数据
                                    refresh();
                                }
                                if(dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                if(genericResource.getMessage() != null && !"".equals(genericResource.getMessage())) ToastUtils.showToast(genericResource.getMessage(), Toast.LENGTH_SHORT);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(-1, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
                        }
                    });
                } else {
                    // selectedId is the id onItemClick stored for the record being edited.
                    ApiRequests.modifyCar(selectedId, num, name, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                ResultBean genericResource = JsonUtils.getGson().fromJson(responseString,
                                        new TypeToken<ResultBean<String>>() {
                                        }.getType());

                                if (genericResource != null && genericResource.isOk()) {
                                    //成功后刷新，重新拉取网络数据
                                    refresh();
                                }
                                if(dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                if(genericResource.getMessage() != null && !"".equals(genericResource.getMessage())) ToastUtils.showToast(genericResource.getMessage(), Toast.LENGTH_SHORT);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(-1, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
                        }
                    });



                }

                break;


            case R.id.btn_close:
                if(dialog.isShowing()) {
                    dialog.cancel();
                }
                break;

            case R.id.btn_delete:
                // Deletion waits for confirmation. An ok result closes the dialog, toasts any
                // message and reloads, while a non-ok result leaves the dialog open without a
                // toast.
                ConfirmDialog.create(getActivity(), "确定删除该记录?",
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ApiRequests.removeCar(selectedId, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // Unlike a failed add or modify, a failed delete also closes the
                                // dialog.
                                if(dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                ToastUtils.showToast("删除记录失败，异常：" + throwable.getMessage() );
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                try {
                                    ResultBean genericResource = JsonUtils.getGson().fromJson(responseString,
                                            new TypeToken<ResultBean<String>>() {
                                            }.getType());

                                    if (genericResource != null) {
                                        if (genericResource.isOk()) {
                                            if(dialog.isShowing()) {
                                                dialog.cancel();
                                            }
                                            if(genericResource.getMessage() != null) {
                                                ToastUtils.showToast(genericResource.getMessage(), Toast.LENGTH_SHORT);
                                            }

                                            refresh();

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onFailure(-1, headers, responseString, e);
                                }
                            }
                        });

                    } }).show();

                break;

            case R.id.tv_chesphao:
                // Opens the text input screen with the plate view's id, a title, the current full
                // value and the tag "car". The edited value returns as a FieldUpdateEvent that
                // onFieldUpdate writes back into tvPlate.
                InputDataActivity.startInput(getActivity(), Integer.valueOf(tvPlate.getId()), "车牌号", 100, (String) tvPlate.getTag(), false, "car");
                break;

            case R.id.ll_car_name:
                InputDataActivity.startInput(getActivity(), Integer.valueOf(tvCarName.getId()), "车辆名称", 100, (String) tvCarName.getTag(), false, "car");
                break;
        }
    }


    /**
     * Item 数据内容
     */
    @Override
    protected BaseAdapter2<CompanyRecord> createAdapter() {
        // The list rows come from CarAdapter in mode 2 with an empty type.
        return new CarAdapter(getActivity(), getImageLoader(), 2, "");
    }

    @Override
    protected Type getResultType() {
        // Gson parses list responses with this type into a ResultBean wrapping a PageBean of
        // CompanyRecord.
        return new TypeToken<ResultBean<PageBean<CompanyRecord>>>() {
        }.getType();
    }

    @Override
    protected Class<CompanyRecord> getItemClass() {
        return CompanyRecord.class;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 shows the loading state and reloads the list.
        if (resultCode == 2) {
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        }
    }

    // 创建车辆编辑对话框并绑定控件
    private Dialog createDialog() {
        // Overwrites the dialog field, so later isShowing checks and callbacks refer to the newest
        // dialog.
        dialog =
                new LoadingDialog(getActivity(), true);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_car,
                null, false);
        // All five clickable views report to this fragment's onClick, which tells them apart by
        // id.
        view.findViewById(R.id.tv_chesphao).setOnClickListener(this);
        view.findViewById(R.id.ll_car_name).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.btn_delete).setOnClickListener(this);
        view.findViewById(R.id.btn_ensure).setOnClickListener(this);

        tvPlate = view.findViewById(R.id.tv_car_num);
        tvCarName = view.findViewById(R.id.tv_car_name);
        submitButton = view.findViewById(R.id.btn_ensure);
        deleteButton = view.findViewById(R.id.btn_delete);

        dialog.setContentView(view);

        // These entries let onFieldUpdate route input results to this dialog's views.
        textViewsById.put(R.id.tv_car_num, tvPlate);
        textViewsById.put(R.id.tv_car_name, tvCarName);

        // Once setContentView has run, the content view sits inside the dialog window, and its
        // parent's background is set to the transparent colour.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.setBackgroundResource(R.color.transparent);
        }

        return dialog;
    }

    /**
     * Handles the finish-all and logout broadcasts. It reloads the list while still logged in and
     * otherwise shows the not-logged-in error.
     */
    private class SessionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AccountManager.isLoggedIn()) {
                errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            } else {
                errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
                errorView.setErrorMessage("未登录");
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pull_refresh_listview;
    }

    @Override
    protected boolean hasPaging() {
        // Paging is on, so the base list asks loadPage for further pages using the next-page
        // token.
        return true;
    }

}
