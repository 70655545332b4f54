/*
 * Lists the companies for one mobile number in a paged, searchable list, and lets the user pick
 * one to join, or create, rename and delete companies. Pages come from ApiRequests.queryCompany
 * and feed the base list; a tap marks one row as the selection, and the join button posts that row
 * as an OrganizationJoinEvent and closes the host activity. A long press opens an action dialog
 * whose name can be edited in InputDataActivity and comes back through a FieldUpdateEvent, while a
 * "company" ActionEvent opens the create dialog. A successful add, rename or delete, and a
 * finish-all or logout broadcast while logged in, reload the list through refresh().
 */
package com.dorvolio.app.improve.organization;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.event.FieldUpdateEvent;
import com.dorvolio.app.improve.event.OrganizationJoinEvent;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.improve.organization.model.OfficeUser;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.util.KeyboardUtils;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyFragment extends BaseListFragment<com.dorvolio.app.improve.organization.model.OfficeUser> implements BaseAdapter2.ItemActionListener {
    /**
     * Set in onCreateView and released in onDestroyView, so each view binding is paired with one
     * unbind.
     */
    Unbinder unbinder;
    private AlertView createDialog;
    private EditText nameInput;
    @BindView(R.id.header_search)
    SearchView mViewSearch;
    @BindView(R.id.join_company)
    LinearLayout mJoinOrg;
    private com.dorvolio.app.improve.widget.LoadingDialog loadingDialog;
    private LogoutReceiver logoutReceiver;
    /**
     * Id of the row last long-pressed; the rename and delete requests from the action dialog act
     * on this id.
     */
    private Long orgId;
    /**
     * Search text from the header; it is sent with every later page load until another search
     * replaces it.
     */
    private String query;
    /**
     * Mobile number from the fragment arguments, sent with every company request this fragment
     * makes.
     */
    private String mobile;

    private TextView nameView;
    private TextView userView;
    private TextView submitView;
    private TextView deleteView;
    /**
     * Maps a view id to the dialog view that shows that field, so a FieldUpdateEvent carrying the
     * id can find its target.
     */
    private Map<Integer, TextView> nameViews = new HashMap<>();
    private InputMethodManager inputManager;
    /**
     * The row last marked with role 1; the join button reads it.
     */
    private OfficeUser selectedOrg;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        mobile = bundle.getString("mobile");
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();

        // The create dialog's extra view holds the name input that the click handler reads.
        createDialog = new AlertView("创建新组织", "", "取消", null,
                new String[]{"创建"}, getActivity(), AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (o == createDialog) {
                            // Any position other than -1 is taken as the create button.
                            if (position != -1) {
                                String name = nameInput.getText().toString();
                                // An empty name stops here with a toast, and no request is sent.
                                if (name.isEmpty()) {
                                    com.dorvolio.app.ToastUtils.showToast("组织名称必须填写！");
                                } else {
                                    KeyboardUtils.hideKeyboard(nameInput);
                                    submitOrganization(name);
                                }
                            }
                        }
                    }
                });
        createDialog.setMarginBottom(150);
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_company_edit, null);
        nameInput = inflate.findViewById(R.id.input);
        createDialog.addExtView(inflate);

        // Routes adapter row taps and long presses to onItemClick and onItemLongClick below.
        adapter.setItemActionListener(this);

        // The null check keeps repeated registerListener calls from registering a second receiver
        // for the same two actions.
        if(logoutReceiver==null){
            logoutReceiver = new LogoutReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("daguanjia.dorvolio.action.finish.all");
            filter.addAction("com.icelue.action.LOGOUT");
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(logoutReceiver, filter);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view is ready.
        refresh();
        ToastUtils.putBoolean("reqTagFirstPage",false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings of this view; a new view gets a new unbinder in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the receiver exists only after registerListener has run.
        if(logoutReceiver!=null){
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(logoutReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.header_submit)
    void onClickSearch() {
        // The search text is stored before refreshing so that loadPage sends it; an empty search
        // field gives an empty query.
        String searchText = mViewSearch.getQuery().toString();
        query = searchText;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadPage() {
        // The first page is requested with the token "1"; later pages use the next-page token from
        // the last response.
        ApiRequests.queryCompany( isFirstPage ? "1" :pageBean.getNextPageToken(), query, mobile, responseHandler);
    }


    @Override
    protected void onDataLoaded(ResultBean<PageBean<OfficeUser>> response) {
        super.onDataLoaded(response);
    }




    private Activity getHostActivity() {
        return getActivity();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mJoinOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedOrg is assigned only in onItemClick; with no row selected there is nothing to join.
                if (selectedOrg == null) return;
                // Posts the selected row's name and office id to subscribers, then finishes the
                // host activity.
                OrganizationJoinEvent event = new OrganizationJoinEvent(selectedOrg.getName(), selectedOrg.getOfficeId());
                EventBus.getDefault().post(event);
                getHostActivity().finish();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemClick(int position, long id) {
        // A null item ends the tap with no change.
        OfficeUser user = adapter.getItem(position);
        if(user==null) return ;
        List<OfficeUser> orgs = adapter.getItems();
        // Clearing every role first leaves at most one row with role 1, which the adapter draws as
        // selected.
        for (OfficeUser org : orgs) {
            org.setRole(0);
        }
        user.setRole(1);
        selectedOrg = user;
        // A full redraw is needed because the previously selected row may be anywhere in the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(int position, long id) {
        OfficeUser user = adapter.getItem(position);
        if(user==null) return;
        // Each long press creates a new action dialog and loading dialog, and nameView, submitView
        // and deleteView then point at that dialog's views.
        Dialog actionDialog = createActionDialog();
        actionDialog.show();
        orgId = user.getId();
        // The label shows at most 8 characters plus an ellipsis, while the tag keeps the full name
        // that submit sends.
        nameView.setText(truncateName(user.getName()));
        nameView.setTag(user.getName());
        // A long press also toggles the selection: an unselected row becomes the only selected
        // row, and a selected row is cleared along with selectedOrg.
        if (user.getRole() == 0) {
            onItemClick(position, id);
        } else {
            user.setRole(0);
            selectedOrg = null;
            adapter.notifyDataSetChanged();
        }
        deleteView.setVisibility(View.VISIBLE);
        // This label differs from "提交", so the submit case in onClick takes the rename branch for
        // this dialog.
        submitView.setText("提交修改");
        deleteView.setText("删除");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchFocusEvent(ActionEvent event) {
        // Events of any other type are ignored.
        if(!"company".equals(event.getType())){
            return;
        }
        createDialog.show();
        // The input is cleared and focused each time, so the keyboard opens on an empty name.
        nameInput.setText("");
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
        KeyboardUtils.showKeyboard(nameInput);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFieldUpdateEvent(FieldUpdateEvent event) {
        if(!"company".equals(event.getTag())){
            return;
        }
        // The event's view id selects the dialog field to update; ids that are not in nameViews
        // are dropped.
        TextView targetView = nameViews.get(event.getViewId());
        if (targetView != null) {
            String content = event.getValue();
            // Same display rule as truncateName: a 10-character value shows its first 8 characters
            // followed by "...", while the tag keeps all 10 for submitting.
            content = (TextUtils.isEmpty(content)) ? "" : content.substring(0, (content.length() > 8) ? 8 : content.length());
            if(event.getValue().length() > 8) content  += "...";
            targetView.setText(content);
            targetView.setTag(event.getValue());
        }
    }
    private String truncateName(String name){
        if(name==null) return "";
        // Names of 8 characters or fewer are returned whole; a 12-character name becomes its first
        // 8 characters plus "...".
        String shortName = (TextUtils.isEmpty(name)) ? "" : name.substring(0, (name.length() > 8) ? 8 : name.length());
        if(name.length() > 8) shortName += "...";
        return shortName;
    }

    public void showTextPopup(TextView targetView) {
        // Expects text of the form label:value; for example "Start:9" gives the label "Start" and
        // the value "9", and any further colon-separated parts are ignored.
        String[] s = targetView.getText().toString().split(":");
        String labelText = s[0];
        String valueText = s[1];
        PickerDialogs.showTimePicker(getActivity(), targetView, labelText, valueText);
    }

    @Override
    public void onClick(View v) {
        // Handles the four clickable views of the action dialog, registered in createActionDialog.
        switch (v.getId()) {
            case R.id.view_close: {
                // Close cancels loadingDialog, which is the dialog that holds these views.
                if (loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }
            break;
            case R.id.view_delete:
                ConfirmDialog.create(getActivity(),
                        "确定删除该记录?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete runs only after the confirm dialog and acts on orgId
                                // from the last long press.
                                ApiRequests.removeCompany(orgId, mobile, new TextHttpResponseHandler() {
                                    @Override
                                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.cancel();
                                        }
                                        com.dorvolio.app.ToastUtils.showToast("删除记录失败，异常：" + throwable.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(int i, Header[] headers, String s) {
                                        try {

                                            // The body is parsed as a ResultBean with a string
                                            // payload; a parse exception is routed to onFailure,
                                            // so it shows the same failure toast.
                                            ResultBean<String> result = JsonUtils.getGson()
                                                    .fromJson(s,
                                                            new TypeToken<ResultBean<String>>() {
                                                            }.getType());

                                            // Only an ok result closes the dialog and reloads; a
                                            // failed result leaves the dialog open and shows the
                                            // server message if there is one.
                                            if(result!=null && result.isOk()){
                                                if (loadingDialog.isShowing()) {
                                                    loadingDialog.cancel();
                                                }

                                                if(result.getMessage()!=null){
                                                    com.dorvolio.app.ToastUtils.showToast(result.getMessage(), 0);
                                                }
                                                // The reloaded rows show no selection, so none is kept.
                                                selectedOrg = null;
                                                refresh();
                                            } else if (result != null && result.getMessage() != null) {
                                                com.dorvolio.app.ToastUtils.showToast(result.getMessage(), 0);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            onFailure(-1, headers, s, e);
                                        }
                                    }
                                });
                            }
                        }).show();
                break;
            case R.id.view_submit:
                // The submit label selects the request: "提交" creates a company with the name, and
                // any other label renames the company with id orgId.
                String submitString = submitView.getText().toString();
                // The tag holds the untruncated name, set on long press or by a FieldUpdateEvent;
                // with no tag the name is empty.
                String organizationeName = (String) ((nameView.getTag() == null) ? "" : nameView.getTag());
                if (submitString.equals("提交")) {
                    submitOrganization(organizationeName);
                } else {
                    //提交修改
                    ApiRequests.modifyCompany(orgId, organizationeName, mobile, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            try {

                                ResultBean<String> result = JsonUtils.getGson()
                                        .fromJson(s,
                                                new TypeToken<ResultBean<String>>() {
                                                }.getType());

                                // The list reloads only on success, but the dialog closes and any
                                // message is shown either way.
                                if(result!=null &&result.isOk()){
                                    refresh();
                                }

                                if (loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                    com.dorvolio.app.ToastUtils.showToast(result.getMessage(), 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(-1, headers, s, e);
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            com.dorvolio.app.ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
                        }
                    });

                }
                break;
            case R.id.ll_company_name:
                // Passes nameView's id, the current full name and the tag "company", which are the
                // id and tag that onFieldUpdateEvent matches on.
                InputDataActivity.startInput(getActivity(), nameView.getId(), "组织名称", 100, (String) nameView.getTag(),false,"company");
                break;
        }

    }

    private void submitOrganization(String organizationeName) {
        // Called from both the create dialog and the create branch of the action dialog; success
        // refreshes the list.
        ApiRequests.addCompany(organizationeName, mobile, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                com.dorvolio.app.ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {

                    ResultBean<String> result = JsonUtils.getGson()
                            .fromJson(s,
                                    new TypeToken<ResultBean<String>>() {
                                    }.getType());

                    if(result!=null &&result.isOk()){
                        refresh();
                    }
                    // loadingDialog is still null if no action dialog has been opened, for example
                    // when the first thing the user does is create from the create dialog.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }

                    if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                        com.dorvolio.app.ToastUtils.showToast(result.getMessage(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, headers, s, e);
                }
            }


        });
    }

    @Override
    protected BaseAdapter2<OfficeUser> createAdapter() {
        return new CompanyAdapter(getActivity(), getImageLoader(), 2, "");
    }

    @Override
    protected Type getResultType() {
        // Tells the base list how to parse each page: a ResultBean wrapping a PageBean of
        // OfficeUser.
        return new TypeToken<ResultBean<PageBean<OfficeUser>>>(){}.getType();
    }

    @Override
    protected Class<OfficeUser> getItemClass() {
        return OfficeUser.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.footer_logout;
    }

    @Override
    protected boolean hasPaging() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from a started activity shows the loading state and reloads the list.
        if(resultCode == 2){
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        }
    }

    private Dialog createActionDialog() {
        // A LoadingDialog serves as the container for the action view, so closing the action
        // dialog means cancelling loadingDialog.
        loadingDialog = new LoadingDialog(getActivity(), true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_company_action, null, false);
        view.findViewById(R.id.ll_company_name).setOnClickListener(this);
        view.findViewById(R.id.view_close).setOnClickListener(this);
        view.findViewById(R.id.view_delete).setOnClickListener(this);
        view.findViewById(R.id.view_submit).setOnClickListener(this);
        nameView = view.findViewById(R.id.tv_name);
        submitView = view.findViewById(R.id.view_submit);
        deleteView = view.findViewById(R.id.view_delete);
        loadingDialog.setContentView(view);
        // Registering nameView under its id lets onFieldUpdateEvent find it; each call replaces
        // the entry, so it always points at the newest dialog.
        nameViews.put(R.id.tv_name, nameView);
        // After setContentView the view can have a parent in the dialog's window; if it does, that
        // parent gets the background color.
        ViewGroup dialogViewGroup = (ViewGroup) view.getParent();
        if (dialogViewGroup != null) {
            dialogViewGroup.setBackgroundResource(R.color.company_dialog_background);
        }
        return loadingDialog;
    }

    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // While the user is still logged in, the broadcast reloads the list; otherwise the
            // error view shows the not-logged-in message.
            if(AccountManager.isLoggedIn()){
                errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }else{
                errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
                errorView.setErrorMessage("未登录");
            }
        }
    }
}
