/*
 * Shows a paged list of boardroom reservations for audit and lets the user approve or reject one
 * through a dialog. Tapping a row builds a new dialog, fills its views from that reservation and
 * keeps the reservation id in requestId. The dialog's buttons and rows all route to onClick, which
 * sends the approve or reject request and reloads the list when the server returns an OK result.
 * The reject reason is edited on a separate input screen whose result comes back on EventBus as a
 * FieldUpdateEvent. That event is matched to its view through inputViews and saved as the view's
 * tag, which is what the reject request reads. A local broadcast receiver reloads the list, or
 * shows a not-logged-in error, when account broadcasts arrive.
 */
package com.dorvolio.app.improve.daguanjia;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.dorvolio.app.improve.event.FieldUpdateEvent;
import com.dorvolio.app.improve.daguanjia.dto.BoardroomReservation;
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

/**
 * 会议室预约审核列表
 */
public class BoardroomAuditFragment extends BaseListFragment<BoardroomReservation> implements BaseAdapter2.ItemActionListener {
    /**
     * Views inside the audit dialog. createAuditDialog reassigns them every time it builds a
     * dialog, so they only ever refer to the newest dialog.
     */
    private TextView titleView;
    private TextView applicantView;
    private TextView dateView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView rejectReasonView;
    private LinearLayout infoLayout;
    private TextView approveButton;
    private TextView rejectButton;
    private TextView remarkView;

    /**
     * The dialog currently on screen. Each item tap replaces it, and the request callbacks cancel
     * it.
     */
    private LoadingDialog auditDialog;

    /**
     * Created once in registerListener and unregistered in onDestroy.
     */
    private LoginStateReceiver loginReceiver;
    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 输入控件的map key：R.id.XX（TextView的ID） value：TextView
     */
    private Map<Integer, TextView> inputViews = new HashMap<>();
    /**
     * Id of the reservation last opened in the dialog. Both the approve and reject requests send
     * this value.
     */
    private Long requestId;

    /**
     * readArguments replaces this with the "scope" argument. If that key is missing,
     * Bundle.getString returns null and the field becomes null instead of keeping "all".
     */
    private String scope = "all";//筛选类型，all全部

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        scope = args.getString("scope");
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

        // Registered here and unregistered in onDestroy, so onInputResult keeps getting input
        // events even while the view is destroyed and recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();

        // Row taps from the adapter arrive at onItemClick.
        adapter.setItemActionListener((BaseAdapter2.ItemActionListener) this);

        // The null check keeps a single receiver if registerListener runs again. Both listed
        // actions lead to LoginStateReceiver.onReceive.
        if (loginReceiver == null) {
            loginReceiver = new LoginStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("daguanjia.dorvolio.action.finish.all");
            filter.addAction("com.icelue.action.LOGOUT");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, filter);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading the first page as soon as the view exists.
        refresh();// 查询列表数据
        ToastUtils.putBoolean("reqTagFirstPage", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which runs before this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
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
        // When logged out, no request is sent and the error view shows "未登录" instead. isFirstPage
        // and pageBean come from the base list fragment: the first page is requested with "1" and
        // later pages with pageBean's next-page token.
        if (AccountManager.isLoggedIn()) {
            ApiRequests.getBoardroomAuditList(isFirstPage ? "1" : pageBean.getNextPageToken(), responseHandler);
        } else {
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            errorView.setErrorMessage("未登录");
        }
    }

    @Override
    protected void onDataLoaded(ResultBean<PageBean<BoardroomReservation>> t) {
        super.onDataLoaded(t);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onItemClick(int position, long itemId) {
        BoardroomReservation item = adapter.getItem(position);
        // Returns without opening a dialog when the adapter gives no item.
        if (item == null) return;
        // The dialog must be built before the views are filled, because createAuditDialog is what
        // assigns the view fields used below.
        createAuditDialog().show();

        requestId = item.getId();
        //界面数据填充
        titleView.setText(item.getDeptName() + "-" + item.getUser().getName());
        // Each view shows abbreviated text, while its tag keeps the full text. Later code reads
        // the tag, not the visible text.
        applicantView.setText(abbreviate(item.getBoardroomName()));
        applicantView.setTag(item.getBoardroomName());
        // The reject reason is pre-filled from the reservation, so an existing reason lets reject
        // proceed without new input.
        rejectReasonView.setText(abbreviate(item.getRejectResion()));
        rejectReasonView.setTag(item.getRejectResion());
        dateView.setText(cn.a.a.d.c_2.a(item.getStartTime(),"yyyy-MM-dd HH:mm"));
        startTimeView.setText(cn.a.a.d.c_2.a(item.getStartTime(),"HH:mm"));
        endTimeView.setText(cn.a.a.d.c_2.a(item.getEndTime(),"HH:mm"));

        approveButton.setText("审核通过");
        remarkView.setText(item == null ? "" : abbreviate(item.getRemark()));
        remarkView.setTag(item == null ? "" : item.getRemark());
        // The reject button is made visible on every item.
        rejectButton.setVisibility(View.VISIBLE);

        rejectButton.setText("驳回");
    }

    @Override
    public void onItemLongClick(int position, long id) {

    }

    /**
     * 填充从输入界面输入的数据到相应的自定义嵌套Button中
     *
     * @param event 输入事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputResult(FieldUpdateEvent event) {
        // Only events tagged "boardroom" are handled, which is the tag onClick passes to
        // InputDataActivity.startInput.
        if (!"boardroom".equals(event.getTag()))
            return;

        // Looks up the target view by the id carried in the event. createAuditDialog only puts the
        // reject-reason view in inputViews, so other ids are ignored.
        TextView view = inputViews.get(event.getViewId());
        if (view != null) {
            String text = event.getValue();
            // Shows at most 8 characters, adding "..." if the text is longer; for example,
            // "abcdefghij" shows as "abcdefgh...". The full text goes into the tag.
            String shown = TextUtils.isEmpty(text) ? "" : text.substring(0, text.length() > 8 ? 8 : text.length());
            view.setText(text.length() > 8 ? shown + "..." : shown);
            view.setTag(text);
        }
    }

    /**
     * Returns "" for null or empty input, the text unchanged if it is 8 characters or fewer, and
     * otherwise the first 8 characters plus "..."; for example, "abcdefghij" becomes
     * "abcdefgh...".
     */
    private String abbreviate(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        int length = 8;
        String text = "";
        text = TextUtils.isEmpty(source) ? "" : source.substring(0, source.length() > length ? length : source.length());
        text = source.length() > length ? text + "..." : text;
        return text;
    }

    /**
     * The view's text must contain ':'. The part before the first colon is the key and the part
     * after it is the value, and both are passed to the time picker. With no colon, reading
     * strs[1] throws.
     */
    public void showKeyValueDialog(TextView v) {
        String name = v.getText().toString();
        String[] strs = name.split(":");
        String key = strs[0];
        String value = strs[1];
        PickerDialogs.showTimePicker(getActivity(), v, key, value);

    }

    @Override
    public void onClick(View view) {
        // createAuditDialog sets this as the shared click handler for the dialog's buttons and
        // rows.
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (auditDialog.isShowing()) {
                    auditDialog.cancel();
                }
                break;
            case R.id.btn_approve:
                //审核通过请求
                ApiRequests.agreeBoardroom(requestId, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ToastUtils.showToast("审核通过时出现异常：" + throwable.getMessage());
                        if (auditDialog.isShowing()) {
                            auditDialog.cancel();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            // The body is parsed as ResultBean<String>. The list reloads only when
                            // isOk, but the dialog is closed and any non-empty message is shown in
                            // both cases.
                            Type type = new com.google.gson.reflect.TypeToken<ResultBean<String>>() {
                            }.getType();
                            ResultBean correct = JsonUtils.getGson().fromJson(responseString, type);

                            if (correct != null && correct.isOk()) {
                                BoardroomAuditFragment.this.refresh();
                            }
                            if (auditDialog.isShowing()) {
                                auditDialog.cancel();
                            }
                            if ((correct.getMessage() != null)&&(!"".equals(correct.getMessage()))){
                                ToastUtils.showToast(correct.getMessage(),Toast.LENGTH_SHORT);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse or handling errors go through onFailure with status -1, so
                            // they show the same toast and close the dialog like a network
                            // failure.
                            onFailure(-1, headers, responseString, e);
                        }
                    }
                });

                break;
            case R.id.btn_reject:
                //驳回请求
                final String reason = (String) (rejectReasonView.getTag() == null ? "" : rejectReasonView.getTag());
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showToast("驳回原因不能为空！");
                    return;
                }
                // The reject request is sent only after the user confirms. reason is final so the
                // listener can capture it.
                ConfirmDialog.create(getActivity(), "确定驳回该申请?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiRequests.rejectBoardroom(requestId, reason, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                if (auditDialog.isShowing()) {
                                    auditDialog.cancel();
                                }
                                ToastUtils.showToast("驳回预约失败，异常：" + throwable.getMessage());
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                try {
                                    Type type = new com.google.gson.reflect.TypeToken<ResultBean<String>>() {
                                    }.getType();
                                    ResultBean correct = JsonUtils.getGson().fromJson(responseString, type);

                                    // Unlike approve, the dialog closes only on an OK result. On a
                                    // failed result it stays open and the server's non-empty
                                    // message is shown.
                                    if (correct != null && correct.isOk()) {
                                        if (auditDialog.isShowing()) {
                                            auditDialog.cancel();
                                        }
                                        if (correct.getMessage() != null) {
                                            ToastUtils.showToast(correct.getMessage(), Toast.LENGTH_SHORT)
                                            ;
                                        }

                                        BoardroomAuditFragment.this.refresh();
                                    } else if ((correct.getMessage() != null)&&(!"".equals(correct.getMessage()))){
                                        ToastUtils.showToast(correct.getMessage(),Toast.LENGTH_SHORT);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onFailure(-1, headers, responseString, e);
                                }
                            }
                        });
                    }
                }).show();
                break;
            case R.id.rl_remark:
                // Opens the shared input screen with the view id, the number 200, the current full
                // text from the tag and the tag "boardroom". The result comes back through
                // onInputResult.
                InputDataActivity.startInput(getActivity(), remarkView.getId(), "备注", 200, (String) remarkView.getTag(), true, "boardroom");
                break;
            case R.id.rl_rejectReason:
                InputDataActivity.startInput(getActivity(), rejectReasonView.getId(), "驳回原因", 200, (String) rejectReasonView.getTag(), false, "boardroom");
                break;
        }
    }

    @Override
    protected BaseAdapter2<BoardroomReservation> createAdapter() {
        return new BoardroomAuditAdapter(getActivity(), getImageLoader(), 2, "");
    }

    @Override
    protected Type getResultType() {
        // Tells the base list fragment how to parse each page response.
        return new com.google.gson.reflect.TypeToken<ResultBean<PageBean<BoardroomReservation>>>() {
        }.getType();
    }

    @Override
    protected Class<BoardroomReservation> getItemClass() {
        return BoardroomReservation.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 2 from a started activity reloads the list and shows the loading state.
        if (resultCode == 2) {
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boardroom_audit;
    }

    @Override
    protected boolean hasPaging() {
        return true;
    }

    private Dialog createAuditDialog() {
        // Every call makes a new dialog and rebinds all view fields to it, replacing the earlier
        // dialog held in auditDialog.
        auditDialog = new LoadingDialog(getActivity(), true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_carapply_audit_layout, null, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_approve).setOnClickListener(this);
        view.findViewById(R.id.btn_reject).setOnClickListener(this);
        view.findViewById(R.id.rl_rejectReason).setOnClickListener(this);
        view.findViewById(R.id.rl_remark).setOnClickListener(this);
         titleView = view.findViewById(R.id.title_appname);

         infoLayout = view.findViewById(R.id.rl_project);

         rejectReasonView= view.findViewById(R.id.tv_rejectReason);

         applicantView = view.findViewById(R.id.tv_applicant);

         dateView = view.findViewById(R.id.tv_date);

         startTimeView = view.findViewById(R.id.tv_starttime);

         endTimeView = view.findViewById(R.id.tv_endtime);

         remarkView= view.findViewById(R.id.tv_remark);
         approveButton = view.findViewById(R.id.btn_approve);
         rejectButton = view.findViewById(R.id.btn_reject);

        // The department rows of the shared layout are hidden in this dialog.
        view.findViewById(R.id.ll_belongdept).setVisibility(View.GONE);
        view.findViewById(R.id.ll_belongdept_line).setVisibility(View.GONE);
        auditDialog.setContentView(view);

        // Only the reject-reason view is registered for onInputResult. put overwrites the entry
        // with the same id, so the map points at the newest dialog's view.
        inputViews.put(R.id.tv_rejectReason, rejectReasonView);

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parent.setBackgroundResource(R.drawable.rounded_rect_dialog_white_background);

        return auditDialog;
    }

    // 收到账户相关广播时，更新界面
    private class LoginStateReceiver extends BroadcastReceiver {
        /**
         * When logged in, the list reloads in the loading state. When logged out, the
         * not-logged-in error is shown, the same as loadPage does.
         */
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
}
