/*
 * Shows a paged, searchable contact list fetched from the server, and lets the user call, add,
 * modify or delete entries. Pages load through the base list fragment's loadPage hook, which only
 * sends a request while logged in and passes the current search keyword plus either page "1" or
 * the next page token. One edit dialog, built by buildEditDialog, serves both adding (opened by a
 * "phoneBook" ActionEvent) and modifying (opened by a long press). Each field's text view shows a
 * shortened value while its tag holds the full one. Edits come back from the input screen as
 * FieldUpdateEvents, and submit picks add or modify from the button's label.
 */
package com.dorvolio.app.improve.daguanjia;

import cz.msebera.android.httpclient.Header;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import com.dorvolio.app.improve.event.LoginStateEvent;
import com.dorvolio.app.improve.daguanjia.dto.ContactInfo;
import com.dorvolio.app.improve.daguanjia.model.ValueHolder;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.helpers.PhoneUtils;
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
 * 通讯录 界面
 */
public class PhoneBookFragment extends BaseListFragment<ContactInfo> implements OnItemClickListener, BaseAdapter2.ItemActionListener {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The edit dialog. Every buildEditDialog call replaces it with a new instance. It stays null
     * until the first build, which is why onActionEvent checks for null before asking isShowing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Id of the contact opened by the last long press. Modify and delete both send it, and it is
     * only assigned in onItemLongClick.
     */
    private Long recordId;
    /**
     * These field references point into the most recently built dialog and are reassigned on every
     * buildEditDialog call.
     */
    private TextView departmentNameView;
    private TextView departmentPhoneView;
    private TextView personNameView;
    private TextView extensionView;
    private TextView phoneView;
    private TextView wechatView;
    private TextView userIdView;
    private TextView hiddenView;
    private TextView deleteButton;
    private TextView submitButton;
    /**
     * Maps each field's view id to its text view so onFieldUpdated can find the field an input
     * result belongs to. Each dialog build overwrites the entries.
     */
    private Map<Integer, TextView> fieldViews = new HashMap<>();
    /**
     * The tapped contact's numbers are kept here because the action sheet callback receives only
     * the chosen option index.
     */
    private String mobilePhone = null;
    private String landlinePhone = null;
    /**
     * Starts empty, is replaced by ValueHolder events from the search box, and is sent with every
     * page request.
     */
    private String searchKeyword = "";

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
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
        // Registered for the whole fragment lifetime, paired with unregister in onDestroy, so
        // keyword, login and field events arrive even while the view is being recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Makes this fragment the adapter's item action listener.
        adapter.setItemActionListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		// Loads the first page as soon as the view exists.
		refresh();
		ToastUtils.putBoolean("reqTagFirstPage", false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The unbinder was created in onCreateView against the same view, so this runs after the
        // base has torn the view down.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base list fragment inflated from getLayoutId.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void loadPage() {
        if (AccountManager.isLoggedIn()) {
            // On the first page the literal "1" is sent. Later pages use the token from the
            // previous response's pageBean. The base parses the reply with getResultType and hands
            // it to onDataLoaded.
            ApiRequests.listAllPhoneBook(isFirstPage ? "1" : pageBean.getNextPageToken(),searchKeyword, responseHandler);
        } else {
            // When logged out no request is made and the error layout shows "未登录" (not logged in).
            // onLoginChanged reloads once a login happens.
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            errorView.setErrorMessage("未登录");
        }
    }

    @Override
    protected void onDataLoaded(ResultBean<PageBean<ContactInfo>> result) {
        super.onDataLoaded(result);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * 长按打开该联系人的编辑框，可修改或删除
     */
    @Override
    public void onItemLongClick(int position, long id) {
        ContactInfo contactInfo = adapter.getItem(position);
        // The dialog is built before the fields are filled because buildEditDialog assigns the
        // field references. Filling first would write into the previous dialog's views, or into
        // null on the very first use.
        buildEditDialog().show();
        recordId = contactInfo.getId();
        // The two arrays are parallel by index, seven entries each. For example, index 4 pairs
        // phoneView with the mobile number.
        TextView[] views = {departmentNameView, departmentPhoneView, personNameView, extensionView, phoneView, wechatView, userIdView};
        // The user id is turned into a string. A null id stays null, so the field shows "" and its
        // tag is null.
        String[] values = {contactInfo.getDeptName(), contactInfo.getDeptPhone(), contactInfo.getUserName(), contactInfo.getExtPhone(),
                contactInfo.getMobile(), contactInfo.getWeixin(), contactInfo.getUserId() == null ? null : contactInfo.getUserId().toString()};
        for (int i = 0; i < views.length; i++) {
            // The text shows at most 8 characters plus "...", while the tag keeps the full value
            // that submit and the input screen read.
            views[i].setText(abbreviate(values[i]));
            views[i].setTag(values[i]);
        }
        // Relabelling the button sends submit down the modify branch, since onClick only adds when
        // the label reads "提交". The delete button stays visible here.
        submitButton.setText(R.string.phone_book_modify);
    }

    @Override
    public void onItemClick(int position, long id) {
        // The adapter item is checked for null and the tap is ignored if it is absent.
        final ContactInfo contactInfo = adapter.getItem(position);
        if (contactInfo == null) {
            return;
        }
        mobilePhone = contactInfo.getMobile();
        landlinePhone = contactInfo.getDeptPhone();
        // Opens an action sheet titled with the contact's name. Its two buttons arrive as option 0
        // (mobile) and 1 (landline) in onItemClick(Object, int).
        new AlertView("联系：" + contactInfo.getUserName(),
                null,
                "取消",
                null, new String[]{"拨打手机", "拨打座机"}, getActivity(), AlertView.Style.ActionSheet, this)
                .setCancelable(true)
                .show();
    }

    /**
     * Action sheet callback. Options 0 and 1 pick the number saved by the last item tap, and any
     * other option returns without dialing.
     */
    @Override
    public void onItemClick(Object o, int option) {
        String tel = null;
        if (option == 0) {
            tel = mobilePhone;
        } else if (option == 1) {
            tel = landlinePhone;
        } else {
            return;
        }
        // A null or empty number shows a toast asking the user to set the phone number first,
        // instead of dialing.
        if (!TextUtils.isEmpty(tel)) {
            PhoneUtils.dial(getActivity(), tel);
        } else {
            ToastUtils.showToast("请先设置用户的电话号码！");
        }
    }


    /**
     * Opens a blank dialog for adding a contact when an ActionEvent of type "phoneBook" is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent event) {
        if (!"phoneBook".equals(event.getType())) {
            return;
        }

        // A new dialog is only built when none exists yet or the current one is closed, so a
        // repeated event cannot stack a second dialog and re-point the field references. Delete is
        // hidden because there is no record to remove.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            Dialog dialog = buildEditDialog();
            dialog.show();
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFieldUpdated(FieldUpdateEvent event) {

        // Only results tagged "phoneBook" are handled, the same tag every startInput call in
        // onClick passes.
        if (!"phoneBook".equals(event.getTag())) {
            return;
        }
        // The event's view id is the id given to startInput, for example
        // departmentNameView.getId(), which is R.id.tv_department_name, the key used in
        // buildEditDialog. An unknown id is ignored.
        TextView view = fieldViews.get(event.getViewId());
        if (view != null) {
            String value = event.getValue();

            // Same shortening as abbreviate: "0123456789" shows as "01234567..." and "123" stays
            // "123". The full value goes into the tag.
            int length = TextUtils.isEmpty(value) ? 0 : (value.length() > 8 ? 8 : value.length());
            String shown = TextUtils.isEmpty(value) ? "" : value.substring(0, length);
            view.setText(value.length() > 8 ? shown + "..." : shown);
            view.setTag(value);
        }

    }

    /**
     * Returns "" for null. Values of 8 characters or fewer are returned unchanged, and longer ones
     * are cut to 8 plus "...", so "Engineering" (11 characters) becomes "Engineer...".
     */
    private String abbreviate(String value) {
        if (value == null) {
            return "";
        }
        int length = TextUtils.isEmpty(value) ? 0 : (value.length() > 8 ? 8 : value.length());
        String shown = TextUtils.isEmpty(value) ? "" : value.substring(0, length);
        return value.length() > 8 ? shown + "..." : shown;
    }

    /**
     * Expects the view text in "label:number" form. The part before the first colon becomes the
     * label, the part between the first and second colon the number, and anything after a second
     * colon is dropped.
     */
    public void showContactMenu(TextView view) {
        String contComponet = view.getText().toString();
        String contactMenuLabel = contComponet.split(":")[0];
        String contactNumber = contComponet.split(":")[1];
        PickerDialogs.showTimePicker(getActivity(), view, contactMenuLabel, contactNumber);

    }


    /**
     * Handles clicks from the dialog views wired in buildEditDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                if (loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                break;
            // Each field click opens the input screen with the field view's id, a title, the full
            // current value read from the tag, and the "phoneBook" tag. The edited value comes
            // back through onFieldUpdated.
            case R.id.edit_phone_book_department_name:
                //录入部门名称
                InputDataActivity.startInput(getActivity(),
                        departmentNameView.getId(), "部门名称", 100, (String) departmentNameView.getTag(), false, "phoneBook");
                break;
            case R.id.edit_phone_book_department_phone:
                //部门电话
                InputDataActivity.startInput(getActivity(),
                        departmentPhoneView.getId(), "部门电话", 100, (String) departmentPhoneView.getTag(), false, "phoneBook");
                break;
            case R.id.edit_phone_book_manage_name:
                //个人姓名
                InputDataActivity.startInput(getActivity(),
                        personNameView.getId(), "个人姓名", 100, (String) personNameView.getTag(), false, "phoneBook");
                break;
            case R.id.edit_phone_book_extension:
                //分机
                InputDataActivity.startInput(getActivity(),
                        extensionView.getId(), "分机", 100, (String) extensionView.getTag(), false, "phoneBook");
                break;
            case R.id.edit_phone_book_phone:
                //电话
                InputDataActivity.startInput(getActivity(),
                        phoneView.getId(), "电话", 100, (String) phoneView.getTag(), false, "phoneBook");
                break;
            case R.id.edit_phone_book_wechat:
                //微信
                InputDataActivity.startInput(getActivity(),
                        wechatView.getId(), "微信", 100, (String) wechatView.getTag(), false, "phoneBook");
                break;
            // Unlike the other fields, this one passes 20 and an extra "Long" argument. Submit
            // later parses this field's value with Long.valueOf.
            case R.id.edit_phone_book_user_id:
                //用户ID
                InputDataActivity.startInput(getActivity(),
                        userIdView.getId(), "用户ID", 20, (String) userIdView.getTag(), false, "Long", "phoneBook");
                break;
            case R.id.delete_phone_book_record:
                //删除通讯录
                ConfirmDialog.create(getActivity(), "确定删除该记录?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface confirmDialog, int which) {

                        // Deletes the record from the last long press.
                        ApiRequests.removePhoneBook(recordId, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                // A failure closes the edit dialog and shows the exception
                                // message.
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                ToastUtils.showToast("删除记录失败，异常：" + throwable.getMessage());

                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {

                                try {
                                    // The reply is parsed as a ResultBean wrapping a string.
                                    ResultBean<String> resultBean = JsonUtils.getGson().fromJson(s, new TypeToken<ResultBean<String>>() {
                                    }.getType());
                                    // A missing or non-ok result returns here, leaving the dialog
                                    // open with the server's message.
                                    if (resultBean == null || !resultBean.isOk()) {
                                        if (resultBean != null && resultBean.getMessage() != null) {
                                            ToastUtils.showToast(resultBean.getMessage(), 0);
                                        }
                                        return;
                                    }
                                    // On an ok result the dialog is closed, any server message is
                                    // shown, and the list reloads so the deleted row disappears.
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.cancel();
                                    }
                                    if (resultBean.getMessage() != null) {
                                        ToastUtils.showToast(resultBean.getMessage(), 0);
                                    }
                                    refresh();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Parsing or handling errors are routed to onFailure with code
                                    // -1, giving the user the same toast as a network failure.
                                    onFailure(-1, headers, s, e);
                                }
                            }
                        });
                    }
                }).show();
                break;
            case R.id.submit_add_phone:
                //提交数据
                String submitString = submitButton.getText().toString();
                // Values come from the tags, which hold full text, not the shortened display. A
                // null tag is sent as "".
                String departmentName = departmentNameView.getTag() == null ? "" : (String) departmentNameView.getTag();
                String departmentPhone = departmentPhoneView.getTag() == null ? "" : (String) departmentPhoneView.getTag();
                String managerName = personNameView.getTag() == null ? "" : (String) personNameView.getTag();
                String extension = extensionView.getTag() == null ? "" : (String) extensionView.getTag();
                String phone = phoneView.getTag() == null ? "" : (String) phoneView.getTag();
                String wechat = wechatView.getTag() == null ? "" : (String) wechatView.getTag();
                // The user id comes from the tag, which keeps the whole number behind the shortened
                // text; an empty one sends null.
                Long userId = TextUtils.isEmpty((String) userIdView.getTag()) ? null : Long.valueOf((String) userIdView.getTag());
                // The label "提交" (submit) means add. Any other label, such as the one set in
                // onItemLongClick, means modify.
                if (submitString.equals("提交")) {
                    ApiRequests.addPhoneBook(departmentName, departmentPhone, managerName, extension, phone, wechat, userId, new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            // On failure the dialog stays open so the user can retry.
                            ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            try {
                                ResultBean<String> resultBean = JsonUtils.getGson().fromJson(s, new TypeToken<ResultBean<String>>() {
                                }.getType());
                                // The list reloads only on an ok result. Once the reply parses,
                                // the dialog closes either way and any non-empty server message is
                                // shown.
                                if (resultBean != null && resultBean.isOk()) {
                                    //重新刷新通讯录
                                    refresh();
                                }
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                if (resultBean.getMessage() != null && !"".equals(resultBean.getMessage())) {
                                    ToastUtils.showToast(resultBean.getMessage(), 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Exceptions take the failure path with code -1.
                                onFailure(-1, headers, s, e);
                            }
                        }
                    });
                } else {
                    //修改通讯录
                    ApiRequests.modifyPhoneBook(recordId, departmentName, departmentPhone, managerName, extension, phone, wechat, userId, new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {

                            try {
                                ResultBean<String> resultBean = JsonUtils.getGson().fromJson(s, new TypeToken<ResultBean<String>>() {
                                }.getType());
                                if (resultBean != null && resultBean.isOk()) {
                                    //重新刷新通讯录
                                    refresh();
                                }
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                if (resultBean.getMessage() != null && !"".equals(resultBean.getMessage())) {
                                    ToastUtils.showToast(resultBean.getMessage(), 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(-1, headers, s, e);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected BaseAdapter2<ContactInfo> createAdapter() {
        return new PhoneBookAdapter(getActivity(), getImageLoader(), 2, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_book;
    }

    @Override
    protected boolean hasPaging() {
        // Paging is on, so the base keeps calling loadPage, which sends the next page token.
        return true;
    }

    @Override
    protected Type getResultType() {
        // The type the base uses to parse each page reply.
        return new TypeToken<ResultBean<PageBean<ContactInfo>>>() {
        }.getType();
    }

    @Override
    protected Class<ContactInfo> getItemClass() {
        return ContactInfo.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a started activity returns result code 2, the list shows its loading state and
        // reloads.
        if (resultCode == 2) {
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        }
    }

    /**
     * 加载dialog，里面控件需要监听
     */
    private Dialog buildEditDialog() {

        // A new dialog is built on every call, so the field references and fieldViews always point
        // at the dialog currently open.
        loadingDialog = new LoadingDialog(getActivity(), true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog_view_new, null, false);
        // All ten clickable views send their clicks to onClick.
        view.findViewById(R.id.edit_phone_book_department_name).setOnClickListener(this);
        view.findViewById(R.id.edit_phone_book_department_phone).setOnClickListener(this);
        view.findViewById(R.id.edit_phone_book_manage_name).setOnClickListener(this);
        view.findViewById(R.id.edit_phone_book_extension).setOnClickListener(this);
        view.findViewById(R.id.edit_phone_book_phone).setOnClickListener(this);
        view.findViewById(R.id.edit_phone_book_wechat).setOnClickListener(this);
        view.findViewById(R.id.edit_phone_book_user_id).setOnClickListener(this);
        view.findViewById(R.id.dialog_close).setOnClickListener(this);
        view.findViewById(R.id.delete_phone_book_record).setOnClickListener(this);
        view.findViewById(R.id.submit_add_phone).setOnClickListener(this);

        departmentNameView = view.findViewById(R.id.tv_department_name);
        departmentPhoneView = view.findViewById(R.id.tv_department_phone);
        personNameView = view.findViewById(R.id.tv_manager_name);
        extensionView = view.findViewById(R.id.tv_extension);
        phoneView = view.findViewById(R.id.tv_phone);
        wechatView = view.findViewById(R.id.tv_wechat);
        userIdView = view.findViewById(R.id.tv_user_id);
        submitButton = view.findViewById(R.id.submit_add_phone);
        deleteButton = view.findViewById(R.id.delete_phone_book_record);
        loadingDialog.setContentView(view);

        // The keys are the text view ids, which are the ids passed to startInput, so
        // FieldUpdateEvents find their field.
        fieldViews.put(R.id.tv_department_name, departmentNameView);
        fieldViews.put(R.id.tv_department_phone, departmentPhoneView);
        fieldViews.put(R.id.tv_manager_name, personNameView);
        fieldViews.put(R.id.tv_extension, extensionView);
        fieldViews.put(R.id.tv_phone, phoneView);
        fieldViews.put(R.id.tv_wechat, wechatView);
        fieldViews.put(R.id.tv_user_id, userIdView);


        // After setContentView the view has a parent inside the dialog. That parent gets the
        // rounded white background, and the step is skipped if there is no parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.setBackgroundResource(R.drawable.background_white_round_corner_small);
        }
        return loadingDialog;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeywordChanged(ValueHolder value) {
        // A new keyword restarts from the first page, because loadPage sends "1" while isFirstPage
        // is true. The search box sends "" when it is cleared.
        isFirstPage = true;
        searchKeyword = value.getValue();
        loadPage();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(LoginStateEvent event) {
        if (AccountManager.isLoggedIn()) {
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        } else {
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            errorView.setErrorMessage("未登录");
        }
    }

    /**
     * Broadcast receiver that applies the same login handling as onLoginChanged.
     */
    private class LoginReceiver extends BroadcastReceiver {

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
