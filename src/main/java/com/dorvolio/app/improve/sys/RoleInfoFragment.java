/*
 * Shows a paged list of role configurations fetched with ApiRequests.listMyRoles and lets the user
 * switch roles or edit the role entries. When the "type" argument is "view", a current-role panel
 * is shown instead of the list; tapping one of its three rows logs in again, and the server's user
 * type then decides which row is highlighted. For the user whose id is 1, tapping a list item
 * opens a dialog filled from that role, while an ActionEvent of type "roleInfo" opens the same
 * dialog empty for adding. Each field of the dialog is edited in InputDataActivity and comes back
 * as a FieldUpdateEvent tagged "roleInfo". Save then adds or modifies the role depending on
 * whether roleId is set, and both save and delete reload the list on success.
 */
package com.dorvolio.app.improve.sys;

import cz.msebera.android.httpclient.Header;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.util.CompressUtils;
import com.dorvolio.app.util.EncodeUtils;
import com.dorvolio.app.util.ImageUtils;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.event.FieldUpdateEvent;
import com.dorvolio.app.improve.event.LoginStateEvent;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.improve.sys.role.RoleConfig;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 全部角色列表
 */
public class RoleInfoFragment extends BaseListFragment<RoleConfig> implements BaseAdapter2.ItemActionListener {

    /**
     * Rows of the current-role panel, bound in onCreateView. The dialog layout reuses the ids
     * ll_common_user, ll_dept_user and ll_sys_user. Clicks on these panel rows go to the anonymous
     * listeners set in registerListener, while clicks on the dialog's rows go to onClick.
     */
    @BindView(R.id.ll_sys_user)
    LinearLayout llSysUser;

    @BindView(R.id.ll_dept_user)
    LinearLayout llDeptUser;

    @BindView(R.id.ll_common_user)
    LinearLayout llCommonUser;

    /**
     * Exactly one of llRoleList and llCurrentRole is visible, chosen by roleType in
     * registerListener.
     */
    @BindView(R.id.ll_role_list)
    LinearLayout llRoleList;

    @BindView(R.id.ll_current_role)
    LinearLayout llCurrentRole;

    /**
     * Selection images of the three panel rows; updateRoleSelection marks exactly one of them as
     * selected for a known user type.
     */
    @BindView(R.id.iv_sys_user_selector)
    ImageView ivSysUserSelector;

    @BindView(R.id.iv_dept_user_selector)
    ImageView ivDeptUserSelector;

    @BindView(R.id.iv_common_user_selector)
    ImageView ivCommonUserSelector;

    /**
     * Row titles; the selected row's title gets the dark color and fake bold, and the other two
     * get the grey color without bold.
     */
    @BindView(R.id.tv_sys_user_head)
    TextView tvSysUserHead;

    @BindView(R.id.tv_dept_user_head)
    TextView tvDeptUserHead;

    @BindView(R.id.tv_common_user_head)
    TextView tvCommonUserHead;

    /**
     * Role labels; only the label of the selected role is made visible.
     */
    @BindView(R.id.tv_role_sys)
    TextView tvRoleSys;

    @BindView(R.id.tv_role_dept)
    TextView tvRoleDept;

    @BindView(R.id.tv_role_common)
    TextView tvRoleCommon;

    /**
     * Replaced by a new dialog on every createRoleDialog call, which also reassigns nameView,
     * codeView, phoneView, deptView, levelView, statusView and deleteView to that dialog's views.
     * Those views show shortened text and keep the full value in their tag, which is what save
     * reads.
     */
    private LoadingDialog roleDialog;
    // 角色Id
    private Long roleId;
    // 权限名称
    private TextView nameView;
    // 常规用户
    private TextView codeView;
    // 部门用户
    private TextView phoneView;
    // 系统用户
    private TextView deptView;
    // 排序级别
    private TextView levelView;
    private TextView hintView;
    // 删除
    private TextView deleteView;
    // 状态
    private TextView statusView;

    /**
     * 页面标志（逻辑列表/逻辑页面）
     */
    private String roleType = "";
    /**
     * Created and registered only once thanks to the null check in registerListener, and
     * unregistered in onDestroy.
     */
    private LogoutReceiver logoutReceiver;

    /**
     * Maps a dialog view id to its TextView so onFieldUpdateEvent can find the field an input
     * result belongs to. createRoleDialog overwrites the same five keys, so the entries always
     * point at the most recently created dialog.
     */
    private Map<Integer, TextView> fieldViews = new HashMap<>();

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // "view" selects the current-role panel; any other value shows the role list.
        roleType = args.getString("type");
    }

    @Override
    protected void restoreState(Bundle args) {
        super.restoreState(args);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // View mode hides the list and shows the role panel; otherwise the reverse.
        if (roleType.equals("view")) {
            llRoleList.setVisibility(View.GONE);
            llCurrentRole.setVisibility(View.VISIBLE);
        } else {
            llRoleList.setVisibility(View.VISIBLE);
            llCurrentRole.setVisibility(View.GONE);
        }
        // Routes the adapter's item clicks to onItemClick and onItemLongClick.
        adapter.setItemActionListener(this);
        if (logoutReceiver == null) {
            logoutReceiver = new LogoutReceiver();
            IntentFilter intentFilter1 = new IntentFilter();
            // Both the finish-all action and the logout action go through the same LogoutReceiver.
            intentFilter1.addAction("daguanjia.dorvolio.action.finish.all");
            intentFilter1.addAction("com.icelue.action.LOGOUT");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(logoutReceiver, intentFilter1);
        }

        // All three rows make the same call with an empty user name and the role password. The row
        // that ends up highlighted is decided by the user type the server returns, not by the row
        // that was tapped.
        llCommonUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogin("", rolePassword());
            }
        });

        llDeptUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogin("", rolePassword());
            }
        });

        llSysUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogin("", rolePassword());
            }
        });

        // Sets the initial highlight from the stored user's user type before any new login.
        if (AccountManager.isLoggedIn()) {
            String roleId = AccountManager.getCurrentUser().getUserType();
            updateRoleSelection(roleId);
        }
    }

    /**
     * 登录
     *
     * @param userName
     * @param password
     */
    private void login(String userName, String password) {
        // Sends the encrypted password. The progress dialog appears in onStart and is hidden in
        // both onFinish and onCancel.
        ApiRequests.login(userName, encryptPassword(password), new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showToast("");
                // Posting LoginStateEvent even on failure lets other subscribers refresh their
                // login-dependent state.
                EventBus.getDefault().post(new LoginStateEvent());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    ResultBean<User> result = JsonUtils.getGson().fromJson(responseString, type);
                    if (result.isOk()) {
                        final User user = result.getResult();
                        // The saved user keeps the encrypted form, the same string that was sent
                        // with the request.
                        user.setPassword(encryptPassword(password));
                        // Only when saveUser reports success is the highlight moved to the new
                        // user type and the list redrawn.
                        if (AccountManager.saveUser(user)) {
                            String roleId = user.getUserType();
                            updateRoleSelection(roleId);
                            // Redraws the existing rows without reloading, so rows can reflect the
                            // new account.
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast("");
                        } else {
                            ToastUtils.showToast("");
                        }
                    } else {
                        // A rejected login shows the server's result code in the toast.
                        ToastUtils.showToast("" + result.getCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error or any other exception is handed to onFailure, which posts
                    // LoginStateEvent itself; the return then stops the event from being posted a
                    // second time below.
                    onFailure(statusCode, headers, responseString, e);
                    return;
                }
                // Reached whenever no exception occurred, whether or not isOk or saveUser
                // succeeded.
                EventBus.getDefault().post(new LoginStateEvent());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                hideProgress();
            }

        });
    }

    /**
     * Created lazily by showProgress and cleared by hideProgress.
     */
    private ProgressDialog progressDialog;

    protected ProgressDialog showProgress() {
        String message = getResources().getString(R.string.progress_dialog_tip);
        // Reuses the existing dialog, so repeated onStart calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = ConfirmDialog.createProgressDialog(getActivity(), message, false);
        }
        progressDialog.show();
        return progressDialog;
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            ProgressDialog toCancel = progressDialog;
            // Clearing the field before cancelling means the next showProgress builds a fresh
            // dialog even if cancel throws. Such exceptions are printed and then ignored.
            progressDialog = null;
            try {
                toCancel.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 角色切换
     *
     * @param username
     * @param password
     */
    private void performLogin(final String username, final String password) {
        ImageUtils.setLoading(false);
        // The login is handed to AccountManager.runAfterLogin, which receives llCommonUser as its
        // view whichever of the three rows was tapped.
        AccountManager.runAfterLogin(llCommonUser, new Runnable() {
            @Override
            @SuppressLint("")
            public void run() {
                login(username, password);
            }
        });
    }

    /**
     * The role entries' password: the ROLE_PASSWORD setting, or the built-in role_password.
     */
    private String rolePassword() {
        return ToastUtils.getString("ROLE_PASSWORD", getString(R.string.role_password));
    }

    /**
     * 密码加密
     *
     * @param password
     */
    public static String encryptPassword(String password) {
        // Compresses the password's bytes in the platform default charset with key and 1024. It
        // then returns the encoded key followed by the encoded compressed bytes, one string used
        // both as the login parameter and as the stored password.
        byte[] key = {};
        byte[] pass = CompressUtils.compress(password.getBytes(), key, 1024);
        return EncodeUtils.encode(key) + EncodeUtils.encode(pass);
    }

    /**
     * 角色切换
     *
     * @param roleId
     */
    private void updateRoleSelection(String roleId) {
        // A null user type leaves the current highlight unchanged.
        if (roleId == null) {
            return;
        }
        // "1" selects the system-user row, "2" the department-user row and "3" the common-user
        // row. Any other value matches no case and leaves the panel as it was.
        switch (roleId) {
            case "1":
                ivCommonUserSelector.setSelected(false);
                ivDeptUserSelector.setSelected(false);
                ivSysUserSelector.setSelected(true);

                tvDeptUserHead.setTextColor(0xffa5a5a5);
                tvCommonUserHead.setTextColor(0xffa5a5a5);
                tvSysUserHead.setTextColor(0xff37373a);

                tvDeptUserHead.getPaint().setFakeBoldText(false);
                tvCommonUserHead.getPaint().setFakeBoldText(false);
                tvSysUserHead.getPaint().setFakeBoldText(true);

                tvRoleCommon.setVisibility(View.GONE);
                tvRoleDept.setVisibility(View.GONE);
                tvRoleSys.setVisibility(View.VISIBLE);
                break;
            case "2":
                ivCommonUserSelector.setSelected(false);
                ivSysUserSelector.setSelected(false);
                ivDeptUserSelector.setSelected(true);

                tvCommonUserHead.setTextColor(0xffa5a5a5);
                tvSysUserHead.setTextColor(0xffa5a5a5);
                tvDeptUserHead.setTextColor(0xff37373a);

                tvDeptUserHead.getPaint().setFakeBoldText(true);
                tvCommonUserHead.getPaint().setFakeBoldText(false);
                tvSysUserHead.getPaint().setFakeBoldText(false);

                tvRoleCommon.setVisibility(View.GONE);
                tvRoleDept.setVisibility(View.VISIBLE);
                tvRoleSys.setVisibility(View.GONE);
                break;
            case "3":
                ivDeptUserSelector.setSelected(false);
                ivSysUserSelector.setSelected(false);
                ivCommonUserSelector.setSelected(true);

                tvDeptUserHead.setTextColor(0xffa5a5a5);
                tvSysUserHead.setTextColor(0xffa5a5a5);
                tvCommonUserHead.setTextColor(0xff37373a);

                tvDeptUserHead.getPaint().setFakeBoldText(false);
                tvCommonUserHead.getPaint().setFakeBoldText(true);
                tvSysUserHead.getPaint().setFakeBoldText(false);

                tvRoleCommon.setVisibility(View.VISIBLE);
                tvRoleDept.setVisibility(View.GONE);
                tvRoleSys.setVisibility(View.GONE);
                break;
        }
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
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in registerListener.
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(logoutReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set in onCreateView and used in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates getLayoutId, so the @BindView fields exist
        // before registerListener uses them.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void loadPage() {
        // The first page is requested with "1"; later pages use the token kept in pageBean from
        // the previous response.
        ApiRequests.listMyRoles(isFirstPage ? "1" : pageBean.getNextPageToken(), responseHandler);
    }

    @Override
    protected void onDataLoaded(ResultBean<PageBean<RoleConfig>> result) {
        super.onDataLoaded(result);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemClick(int position, long id) {
        // Editing is open only when the current user's id is 1; other users' taps do nothing.
        if (AccountManager.getCurrentUser().getId() != 1) {
            return;
        }
        RoleConfig role = adapter.getItem(position);
        if (role == null) {
            return;
        }
        // The dialog must be created first because createRoleDialog assigns the view fields filled
        // below. Filling them before it would write into the previous dialog's views or into null.
        createRoleDialog().show();
        // 更新数据
        roleId = role.getRoleId();
        // Each field shows shortened text but keeps the full value in its tag. codeView holds the
        // common user, phoneView the department user and deptView the system user.
        nameView.setText(shortenText(role.getFunctionName()));
        nameView.setTag(role.getFunctionName());
        codeView.setText(shortenText(role.getCommonUser()));
        codeView.setTag(role.getCommonUser());
        phoneView.setText(shortenText(role.getDeptUser()));
        phoneView.setTag(role.getDeptUser());
        deptView.setText(shortenText(role.getSysUser()));
        deptView.setTag(role.getSysUser());
        // A null sort shows as empty text, which save turns back into a null sort.
        levelView.setText(role.getSort() == null ? "" : role.getSort().toString());
        // An existing role can be deleted, so the delete button is shown; the add path hides it.
        deleteView.setVisibility(View.VISIBLE);
        statusView.setText("");
        deleteView.setText("");

    }

    /**
     * eventBus 事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingEvent(ActionEvent event) {
        // Only events of type "roleInfo" open the add dialog. If the dialog is already showing,
        // the event is ignored and the role being edited stays intact.
        if (!"roleInfo".equals(event.getType())) {
            return;
        }
        if (roleDialog == null || !roleDialog.isShowing()) {
            createRoleDialog().show();
            // A null roleId makes save call addRoleInfo instead of modifyRoleInfo.
            roleId = null;
            deleteView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFieldUpdateEvent(FieldUpdateEvent event) {
        if (!"roleInfo".equals(event.getTag())) {
            return;
        }
        // The view id sent to InputDataActivity comes back in the event and picks the field. Ids
        // missing from fieldViews are ignored.
        TextView updateView = fieldViews.get(event.getViewId());
        if (updateView != null) {
            String content = event.getValue();
            // Same shortening as shortenText. For example, "ABCDEFGHIJ" (10 characters) shows as
            // "ABCDEFGH...", and the tag keeps all 10.
            String result = TextUtils.isEmpty(content) ? "" : content.substring(0, content.length() > 8 ? 8 : content.length());
            result = content.length() > 8 ? result + "..." : result;
            updateView.setText(result);
            updateView.setTag(content);
        }
    }

    /**
     * 超过8个字时截断并以 "..." 结尾
     *
     * @param content
     * @return
     */
    private String shortenText(String content) {
        // Null and empty input give "". Up to 8 characters are kept as they are, so "ABCDEFGH"
        // stays whole, while "ABCDEFGHI" becomes "ABCDEFGH...".
        if (content == null) {
            return "";
        }
        String result = TextUtils.isEmpty(content) ? "" : content.substring(0, content.length() > 8 ? 8 : content.length());
        result = content.length() > 8 ? result + "..." : result;
        return result;
    }

    /**
     * Expects the view's text in the form name:value. The part before the first colon becomes the
     * field name and the part after it becomes the value passed to the time picker.
     */
    public void showFieldDialog(TextView view) {
        String text = view.getText().toString();
        String fieldName = text.split(":")[0];
        String value = text.split(":")[1];
        PickerDialogs.showTimePicker(getActivity(), view, fieldName, value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Closes the dialog only if it is showing; the dialog's fields keep their values
                // until the next createRoleDialog.
                if (roleDialog.isShowing()) {
                    roleDialog.cancel();
                }
                break;
            // 删除
            case R.id.btn_delete:
                // Asks for confirmation first, then deletes the role whose roleId was set by
                // onItemClick.
                ConfirmDialog.create(getActivity(), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiRequests.removeRoleInfo(roleId, new TextHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                if (roleDialog.isShowing()) {
                                    roleDialog.cancel();
                                }
                                ToastUtils.showToast("" + throwable.getMessage());
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                try {
                                    Type type = new TypeToken<ResultBean<String>>() {
                                    }.getType();
                                    ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                                    // Only a successful result closes the dialog, shows the server
                                    // message and reloads the list. A parsed result that is not ok
                                    // leaves the dialog open without a toast.
                                    if (resultBean != null && resultBean.isOk()) {
                                        if (roleDialog.isShowing()) {
                                            roleDialog.cancel();
                                        }
                                        if (resultBean.getMessage() != null) {
                                            ToastUtils.showToast(resultBean.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                        RoleInfoFragment.this.refresh();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Exceptions are reported through onFailure with status -1,
                                    // which closes the dialog and shows the exception message.
                                    onFailure(-1, headers, responseString, e);
                                }
                            }
                        });
                    }
                }).show();
                break;
            // 保存
            case R.id.btn_save:
                String flag = statusView.getText().toString();//状态
                // Values come from the tags, which hold the full untruncated text; a field never
                // set gives "".
                String funcName = nameView.getTag() == null ? "" : (String) nameView.getTag();//权限名称
                String commonUser = codeView.getTag() == null ? "" : (String) codeView.getTag();//常规用户
                String department = phoneView.getTag() == null ? "" : (String) phoneView.getTag();//部门用户
                String sysUser = deptView.getTag() == null ? "" : (String) deptView.getTag();//系统用户
                // Empty sort text becomes a null sort; otherwise the text is parsed as an Integer.
                Integer sort = TextUtils.isEmpty(levelView.getText()) ? null : Integer.valueOf(levelView.getText().toString());

                // roleId is null for dialogs opened by the "roleInfo" ActionEvent and set for
                // dialogs opened from a list item.
                if (roleId == null) {
                    // 添加角色
                    ApiRequests.addRoleInfo(funcName, commonUser, department, sysUser, sort, new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showToast("" + throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean<String>>() {
                                }.getType();
                                ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                                // The list is reloaded only on an ok result, but the dialog closes
                                // and any non-empty message is shown in both cases.
                                if (resultBean != null && resultBean.isOk()) {
                                    RoleInfoFragment.this.refresh();
                                }
                                if (roleDialog.isShowing()) {
                                    roleDialog.cancel();
                                }
                                if (resultBean.getMessage() != null && !"".equals(resultBean.getMessage())) {
                                    ToastUtils.showToast(resultBean.getMessage(), Toast.LENGTH_SHORT);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(-1, headers, responseString, e);
                            }
                        }
                    });
                } else {
                    // 修改角色
                    ApiRequests.modifyRoleInfo(roleId, funcName, commonUser, department, sysUser, sort, new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showToast("" + throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean<String>>() {
                                }.getType();
                                ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                                if (resultBean != null && resultBean.isOk()) {
                                    RoleInfoFragment.this.refresh();
                                }
                                if (roleDialog.isShowing()) {
                                    roleDialog.cancel();
                                }
                                if (resultBean.getMessage() != null && !"".equals(resultBean.getMessage())) {
                                    ToastUtils.showToast(resultBean.getMessage(), Toast.LENGTH_SHORT);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(-1, headers, responseString, e);
                            }
                        }
                    });
                }
                break;
            // 权限名称
            case R.id.ll_func_name:
                // Opens InputDataActivity with the field's view id, its full current value from
                // the tag, and the tag "roleInfo". The edited value returns through
                // onFieldUpdateEvent.
                InputDataActivity.startInput(getActivity(), nameView.getId(), "", 100, (String) nameView.getTag(), false, "roleInfo");
                break;
            // 常规用户
            case R.id.ll_common_user:
                InputDataActivity.startInput(getActivity(), codeView.getId(), "", 100, (String) codeView.getTag(), false, "roleInfo");
                break;
            // 部门用户
            case R.id.ll_dept_user:
                InputDataActivity.startInput(getActivity(), phoneView.getId(), "", 100, (String) phoneView.getTag(), false, "roleInfo");
                break;
            // 系统用户
            case R.id.ll_sys_user:
                InputDataActivity.startInput(getActivity(), deptView.getId(), "", 100, (String) deptView.getTag(), false, "roleInfo");

                break;
            // 排序级别
            case R.id.ll_sort:
                // The sort field passes its displayed text rather than a tag, plus the extra
                // "Integer" argument before the "roleInfo" tag.
                InputDataActivity.startInput(getActivity(), levelView.getId(), "", 20, (String) levelView.getText(), false, "Integer", "roleInfo");
                break;
        }

    }

    /**
     * Handles the finish-all and logout broadcasts. A logged-in user gets the loading state and a
     * reload; otherwise the error layout switches to its network error state.
     */
    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AccountManager.isLoggedIn()) {
                errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            } else {
                errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
                errorView.setErrorMessage("");
            }
        }
    }

    @Override
    protected BaseAdapter2<RoleConfig> createAdapter() {
        // Supplies the list adapter that registerListener later connects to this fragment's item
        // listener.
        return new RoleInfoAdapter(getActivity(), getImageLoader(), 2, "");
    }

    @Override
    protected Type getResultType() {
        // Describes the paged response shape that the base list uses to parse listMyRoles results.
        return new TypeToken<ResultBean<PageBean<RoleConfig>>>() {
        }.getType();
    }

    @Override
    protected Class<RoleConfig> getItemClass() {
        return RoleConfig.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from a started activity triggers a loading state and a reload.
        if (resultCode == 2) {
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        }
    }

    @Override
    public void onItemLongClick(int position, long id) {

    }

    /**
     * Builds a new dialog on every call and sends every row and button click to this fragment's
     * onClick. It rebinds the field views and fieldViews to the new content, so old dialogs no
     * longer receive updates.
     */
    private Dialog createRoleDialog() {
        roleDialog = new LoadingDialog(getActivity(), true);
        View container = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_role_info, null, false);
        container.findViewById(R.id.ll_func_name).setOnClickListener(this);
        container.findViewById(R.id.ll_common_user).setOnClickListener(this);
        container.findViewById(R.id.ll_dept_user).setOnClickListener(this);
        container.findViewById(R.id.ll_sys_user).setOnClickListener(this);
        container.findViewById(R.id.ll_sort).setOnClickListener(this);
        container.findViewById(R.id.btn_cancel).setOnClickListener(this);
        container.findViewById(R.id.btn_delete).setOnClickListener(this);
        container.findViewById(R.id.btn_save).setOnClickListener(this);
        nameView = container.findViewById(R.id.tv_name);
        codeView = container.findViewById(R.id.tv_code);
        phoneView = container.findViewById(R.id.tv_phone);
        deptView = container.findViewById(R.id.tv_dept);
        levelView = container.findViewById(R.id.tv_level);
        // statusView and deleteView are the save and delete buttons themselves, so setting their
        // text relabels the buttons.
        statusView = container.findViewById(R.id.btn_save);
        deleteView = container.findViewById(R.id.btn_delete);
        roleDialog.setContentView(container);
        fieldViews.put(R.id.tv_name, nameView);
        fieldViews.put(R.id.tv_code, codeView);
        fieldViews.put(R.id.tv_phone, phoneView);
        fieldViews.put(R.id.tv_dept, deptView);
        fieldViews.put(R.id.tv_level, levelView);

        // The parent exists only after setContentView, so its background is made transparent after
        // that call.
        ViewGroup viewGroup = (ViewGroup) container.getParent();
        if (viewGroup != null) {
            viewGroup.setBackgroundResource(R.color.transparent);
        }
        return roleDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_role_list;
    }

    @Override
    protected boolean hasPaging() {
        // Paging on lets the base list call loadPage again with the next-page token.
        return true;
    }
}
