/*
 * Shows one month of duty rosters as a paged list and lets the user add, edit or delete a roster
 * in a popup editor. loadPage requests the month's rosters, and onDataLoaded then scrolls near
 * today's row. A row tap or a "rota" ActionEvent builds the editor through createDialog, which
 * also registers its text views in viewById so FieldUpdateEvents coming back from
 * InputDataActivity can fill them. Each field keeps its full value in the view's tag while the
 * visible text is shortened, and submit reads the tags. EventBus and a local broadcast receiver
 * keep the list in step with month choice and login state.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.event.FieldUpdateEvent;
import com.dorvolio.app.improve.daguanjia.rota.RotaDetailActivity;
import com.dorvolio.app.improve.daguanjia.dto.DutyRoster;
import com.dorvolio.app.improve.daguanjia.model.LabelHolder;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.reflect.TypeToken;
import cn.a.a.d.c_2;
import cn.common.util.date.DateUtils;

public class RotaListFragment extends BaseListFragment<DutyRoster> implements BaseAdapter2.ItemActionListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it is only valid
     * while a view exists.
     */
    Unbinder unbinder;

    /**
     * Created at most once in registerListener, and only then registered, which onDestroy checks
     * before unregistering.
     */
    private LogoutReceiver logoutReceiver;
    /**
     * Holds the roster editor that createDialog builds, not a progress spinner; each createDialog
     * call replaces it, and every network callback and the exit button close whichever instance is
     * current.
     */
    private LoadingDialog loadingDialog;
    /**
     * Id of the roster open in the editor, or null when the editor was opened for a new entry;
     * removeRota and modifyRota send this value.
     */
    private Long recordId;
    /**
     * These text views live inside the editor and are reassigned every time createDialog inflates
     * a new one.
     */
    private TextView dateView;
    private TextView leaderView;
    private TextView staffView;
    private TextView staffIdsView;
    private TextView leaderIdView;
    private TextView remarkView;
    private TextView deleteView;
    private TextView submitView;
    /**
     * Month filter sent to listAllRota in yyyy-MM form; registerListener resets it and
     * onLabelSelected replaces it.
     */
    private String month = c_2.a(new Date(), "yyyy-MM");

    /**
     * Routes a FieldUpdateEvent back to its text view: the view id passed to
     * InputDataActivity.startInput returns in the event and is looked up here.
     */
    private Map<Integer, TextView> viewById = new HashMap<>();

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
        // The subscription spans onCreate to onDestroy, so month and field events are received
        // even while the view is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Resets the month on each listener registration, dropping any month chosen earlier.
        month = c_2.a(new Date(), "yyyy-MM");
        // Row taps and long presses reach onItemClick and onItemLongClick through this listener.
        adapter.setItemActionListener((BaseAdapter2.ItemActionListener) this);
        // 注册广播
        if (logoutReceiver == null) {
            logoutReceiver = new LogoutReceiver();
            IntentFilter filter = new IntentFilter();
            // Both actions are handled the same way by LogoutReceiver, which reloads or shows the
            // not-logged-in error.
            filter.addAction("daguanjia.dorvolio.action.finish.all");
            filter.addAction("com.icelue.action.LOGOUT");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(logoutReceiver, filter);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first page load as soon as the view exists.
        refresh();
        ToastUtils.putBoolean("reqTagFirstPage", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if registerListener ran, so unregistering without the check
        // could pass null.
        if (logoutReceiver != null) {
            // 注销注册
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(logoutReceiver);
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
            // The first page is requested as "1"; later pages use the token from the previous
            // response's pageBean.
            String page = isFirstPage ? "1" : pageBean.getNextPageToken();
            ApiRequests.listAllRota("", month, page, responseHandler);
        } else {
            // With no login no request is sent, so no response arrives and the list shows this
            // error instead.
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            errorView.setErrorMessage("未登录");
        }
    }

    @Override
    protected void onDataLoaded(ResultBean<PageBean<DutyRoster>> result) {
        super.onDataLoaded(result);
        // Picks a scroll target near today's roster. If no item's date is today, nothing scrolls.
        List<DutyRoster> dutyRosters = result.getResult().getItems();
        // Only the page just received is searched, so today's row is found only when it falls in
        // this page.
        if (dutyRosters != null && !dutyRosters.isEmpty()) {

            int index = -1;
            for (int i = 0; i < dutyRosters.size(); i++) {
                // Each roster on the page needs a rota date, as getTime is called on it directly.
                long date = dutyRosters.get(i).getRotaDate().getTime();
                if (DateUtils.isToday(date)) {
                    index = i;
                    break;
                }
            }

            if (index < 0) return;
            // Target is 5 rows past today, capped at the page's last row, counted in the whole list
            // (earlier pages come first). With 20 items and today at 3, the target is 8. With 6
            // items and today at 3, it is 5.
            int min = dutyRosters.size() - index > 5 ? index + 5 :
                    index + (dutyRosters.size() - index) - 1;
            // Turns the page index into an adapter position: items before this page are the
            // adapter total minus the page size, which assumes super.onDataLoaded has already
            // appended the page. With 40 items, a page of 20 and min 8, target is 28.
            final int target = adapter.getItems().size() - dutyRosters.size() + min;
            // Posting delays the scroll until the list has laid out the rows just added.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(target);
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rotadaguanjia;
    }

    @Override
    protected boolean hasPaging() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelSelected(LabelHolder event) {
        // The event's value becomes the month filter, and refresh reloads the list for it.
        month = event.getValue();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFieldUpdated(FieldUpdateEvent event) {
        // Events tagged for other screens are ignored, since every editor here starts input with
        // the tag "rota".
        if(!"rota".equals(event.getTag())){
            return;
        }
        // Ids not in viewById, such as before any editor was built, are dropped silently.
        TextView v = viewById.get(event.getViewId());
        if (v != null) {
            String s = event.getValue();
            // Shortens like abbreviate: "ABCDEFGHIJ" shows as "ABCDEFGH..." while the tag keeps
            // all ten characters for submit.
            String str = TextUtils.isEmpty(s) ? "" : s.substring(0, s.length() > 8 ? 8 : s.length());
            v.setText(s.length() > 8 ? str + "..." : str);
            v.setTag(s);
        }
    }

    /**
     * Returns "" for null, a string of up to 8 characters unchanged, and a longer one as its first
     * 8 characters plus "...".
     */
    private String abbreviate(String s) {
        if (s == null) {
            return "";
        }
        String str = TextUtils.isEmpty(s) ? "" : s.substring(0, s.length() > 8 ? 8 : s.length());
        return s.length() > 8 ? str + "..." : str;
    }

    /**
     * Expects the view text to contain a colon, as in "08:30"; the parts before and after it
     * become the hour and minute the time picker starts at.
     */
    public void showPicker(TextView name){
        String times = name.getText().toString();
        String hour = times.split(":")[0];
        String min = times.split(":")[1];
        PickerDialogs.showTimePicker(getActivity(),name,hour,min);
    }
    @Override
    public void onClick(View v) {
        // Handles every button of the editor, since createDialog points them all at this fragment.
        switch (v.getId()) {
            case R.id.modify_datetime:
                // The date picker writes its result straight into dateView, which submit later
                // reads as text.
                PickerDialogs.showDatePicker(getActivity(), dateView);

                break;
            case R.id.modify_name:
                // Each input screen gets the view id to answer to, a title, a length limit, the
                // current full value from the tag and the "rota" tag that onFieldUpdated checks.
                InputDataActivity.startInput(getActivity(), staffIdsView.getId(), "值班人员ID列表", 100, (String) staffIdsView.getTag(), false,"rota");
                break;
            case R.id.modify_leaderId:
                // Unlike the other fields, this call passes an extra "Long" argument and turns an
                // empty tag into "".
                InputDataActivity.startInput(getActivity(), leaderIdView.getId(), "带班领导ID", 20, TextUtils.isEmpty((String) leaderIdView.getTag()) ? "" : (String) leaderIdView.getTag(), false, "Long","rota");
                break;
            case R.id.modify_staffIds:
                InputDataActivity.startInput(getActivity(), staffView.getId(), "值班人员", 100, (String)staffView.getTag(), false,"rota");
                break;
            case R.id.modify_leaderName:
                InputDataActivity.startInput(getActivity(), leaderView.getId(), "带班领导", 100, (String) leaderView.getTag(), false,"rota");
                break;
            case R.id.modify_remark:
                InputDataActivity.startInput(getActivity(), remarkView.getId(), "备注", 100, (String) remarkView.getTag(), false,"rota");
                break;
            case R.id.btn_delete:
                // Deletion runs only after the user confirms, and always targets recordId of the
                // row opened.
                ConfirmDialog.create(getActivity(), "确定删除该记录?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiRequests.removeRota(recordId, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // On failure the editor closes and the error message is shown.
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                ToastUtils.showToast("删除记录失败，异常：" + throwable.getMessage());
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                try {
                                    ResultBean result = JsonUtils.getGson().fromJson(responseString,
                                            new TypeToken<ResultBean<String>>() {
                                            }.getType());
                                    // Only an ok result closes the editor and reloads; a refused
                                    // result leaves it open and shows the server message if there
                                    // is one.
                                    if (result != null && result.isOk()) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.cancel();
                                        }
                                        if (result.getMessage() != null) {
                                            ToastUtils.showToast(result.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                        refresh();
                                    } else if (result.getMessage() != null && !"".equals(result.getMessage())) {
                                        ToastUtils.showToast(result.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Parse errors go to onFailure with status -1, so they close
                                    // the editor and show a toast like network errors.
                                    this.onFailure(-1, headers, responseString, e);
                                }
                            }
                        });
                    }
                }).show();
                break;
            case R.id.btn_exit:
                // Exit only closes the editor; nothing typed is sent.
                if (loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                break;
            case R.id.btn_submit:
                // The button text picks the request: "提交" adds a new record, any other text
                // modifies recordId; onItemClick sets the text to rota_modify.
                String status = submitView.getText().toString();
                String date = dateView.getText().toString();
                // Values come from the tags, not the shown text, because the text may be cut to 8
                // characters; a null tag becomes "".
                String leaderName = leaderView.getTag() == null ? "" : (String) leaderView.getTag();
                String staffIds = staffIdsView.getTag() == null ? "" : (String)staffIdsView.getTag();
                String name = staffView.getTag() == null ? "" : (String)staffView.getTag();
                // An empty leader id is sent as null. The tag keeps the whole id behind the shortened text.
                Long leaderId = TextUtils.isEmpty((String) leaderIdView.getTag()) ? null : Long.valueOf((String) leaderIdView.getTag());
                String remark = remarkView.getTag() == null ? "" : (String)remarkView.getTag();
                if (status.equals("提交")) {
                    ApiRequests.addRota(date, leaderName, staffIds, name,
                            leaderId, remark, new TextHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    try {
                                        ResultBean result = JsonUtils.getGson().fromJson(responseString,
                                                new TypeToken<ResultBean<String>>() {
                                                }.getType());
                                        // The list reloads only on an ok result, but the editor
                                        // closes and any message is shown in either case.
                                        if (result != null && result.isOk()) {
                                            refresh();
                                        }
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.cancel();
                                        }
                                        if (result.getMessage() != null && !"".equals(result.getMessage())) {
                                            ToastUtils.showToast(result.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        this.onFailure(-1, headers, responseString, e);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    // On failure the editor stays open, so the user can retry
                                    // without retyping.
                                    ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
                                }
                            });
                } else {
                    // Sends the same fields as add, plus recordId of the row opened in
                    // onItemClick.
                    ApiRequests.modifyRota(recordId, date, leaderName, staffIds, name,
                            leaderId, remark, new TextHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    try {
                                        ResultBean result = JsonUtils.getGson().fromJson(responseString,
                                                new TypeToken<ResultBean<String>>() {
                                                }.getType());
                                        if (result != null && result.isOk()) {
                                            refresh();
                                        }
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.cancel();
                                        }
                                        if (result.getMessage() != null && !"".equals(result.getMessage())) {
                                            ToastUtils.showToast(result.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        this.onFailure(-1, headers, responseString, e);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseAdapter2<DutyRoster> createAdapter() {
        // The adapter built here is the one registerListener attaches the item listener to.
        return new RotaAdapter(getActivity(), getImageLoader(), 2,"");
    }

    @Override
    protected Type getResultType() {
        // Tells the base list how Gson should parse a page response into DutyRoster items.
        return new TypeToken<ResultBean<PageBean<DutyRoster>>>() {
        }.getType();
    }

    @Override
    protected Class<DutyRoster> getItemClass() {
        return DutyRoster.class;
    }

    /**
     * 点击某天打开值班表编辑框
     */
    @Override
    public void onItemClick(int position, long id) {
        DutyRoster item = adapter.getItem(position);
        // createDialog must run before filling the fields, as it rebinds dateView and the other
        // views to the new editor.
        createDialog().show();
        recordId = item.getId();
        dateView.setText(c_2.a(item.getRotaDate(), "yyyy-MM-dd"));
        // The two arrays are index-aligned: each view shows the shortened value and keeps the full
        // one in its tag.
        TextView[] views = {leaderView, staffView, staffIdsView, remarkView};
        String[] values = {item.getLeaderName(), item.getDutyManNames(), item.getDutyManIds(), item.getRemark()};
        for (int i = 0; i < views.length; i++) {
            views[i].setText(abbreviate(values[i]));
            views[i].setTag(values[i]);
        }
        leaderIdView.setText(item.getLeaderId() == null ? "" : item.getLeaderId().toString());
        // The tag copies the shown id, so a null leader id leaves an empty tag that submit sends
        // as null.
        leaderIdView.setTag(leaderIdView.getText().toString());
        submitView.setText(R.string.rota_modify);
    }

    /**
     * 长按某天打开当天的值班人员页面
     */
    @Override
    public void onItemLongClick(int position, long id) {
        // Long press opens the detail screen for that row's date as a yyyy-MM-dd string.
        RotaDetailActivity.start(getActivity(), c_2.a(adapter.getItem(position).getRotaDate(), "yyyy-MM-dd"));
    }

    /**
     * 标题栏的“新增”：空白的值班表编辑框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent event) {
        // Only action events of type "rota" open the editor here.
        if (!"rota".equals(event.getType())) {
            return;
        }
        createDialog().show();
        // Clearing recordId and hiding delete marks the editor as a new entry with nothing to
        // remove.
        recordId = null;
        deleteView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 triggers a reload, shown with the loading state first.
        if (resultCode == 2) {
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        }
    }

    private Dialog createDialog(){
        // A new editor is built on every call; the previous one is no longer referenced.
        loadingDialog = new LoadingDialog(getActivity(), true);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_rota_sheet, null, false);
        contentView.findViewById(R.id.modify_datetime).setOnClickListener(this);
        contentView.findViewById(R.id.modify_leaderName).setOnClickListener(this);
        contentView.findViewById(R.id.modify_staffIds).setOnClickListener(this);
        contentView.findViewById(R.id.modify_name).setOnClickListener(this);
        contentView.findViewById(R.id.modify_leaderId).setOnClickListener(this);
        contentView.findViewById(R.id.modify_remark).setOnClickListener(this);
        contentView.findViewById(R.id.btn_exit).setOnClickListener(this);
        contentView.findViewById(R.id.btn_delete).setOnClickListener(this);
        contentView.findViewById(R.id.btn_submit).setOnClickListener(this);
        dateView = contentView.findViewById(R.id.modify_datetime_view);
        leaderView = contentView.findViewById(R.id.modify_leaderName_view);
        staffView = contentView.findViewById(R.id.modify_staffIds_view);
        staffIdsView = contentView.findViewById(R.id.modify_name_view);
        leaderIdView = contentView.findViewById(R.id.modify_leaderId_view);
        remarkView = contentView.findViewById(R.id.modify_remark_view);
        submitView = contentView.findViewById(R.id.btn_submit);
        deleteView = contentView.findViewById(R.id.btn_delete);
        loadingDialog.setContentView(contentView);
        // Putting the same ids again overwrites the old entries, so viewById always points at the
        // newest editor.
        viewById.put(R.id.modify_leaderName_view, leaderView);
        viewById.put(R.id.modify_staffIds_view, staffView);
        viewById.put(R.id.modify_name_view, staffIdsView);
        viewById.put(R.id.modify_remark_view, remarkView);
        viewById.put(R.id.modify_leaderId_view, leaderIdView);
        // After setContentView the content has the dialog's container as parent, whose background
        // is set here.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.setBackgroundResource(R.color.view_cart_background);
        }
        return loadingDialog;
    }
    /**
     * Reacts to the finish-all and logout broadcasts by reloading when still logged in, or showing
     * the not-logged-in error otherwise.
     */
    private class LogoutReceiver extends BroadcastReceiver {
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
