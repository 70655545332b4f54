/*
 * Lists a company's staff in a paged list and edits a single staff record in a popup form built in
 * code. Tapping a row fills the form from that Staff, and an "employee" ActionEvent opens an empty
 * form for a new record. Each field row launches InputDataActivity or a picker. The chosen values
 * come back as FieldUpdateEvent posts, and viewsById routes each one to the matching TextView,
 * whose tag keeps the full value while its text shows at most 20 characters. Submit, delete and
 * approve send requests through ApiRequests and refresh the list on an ok result, while the
 * dialog, the TextView fields and employeeId are shared state that createDialog and the click
 * handlers keep in step.
 */
package com.dorvolio.app.improve.organization;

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

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.event.FieldUpdateEvent;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.improve.main.adapter.OptionItem;
import com.dorvolio.app.improve.organization.model.Staff;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list's ItemActionListener and as the click listener for every row and button in the
 * form, so list taps arrive in onItemClick and form taps in onClick.
 */
public class EmployeeFragment extends BaseListFragment<Staff> implements BaseAdapter2.ItemActionListener {
	private LogoutReceiver logoutReceiver;
	private TextView tvCompany;
	/**
	 * Shows the numeric department id as text, and submit parses that text with Long.valueOf to
	 * get the department id it sends.
	 */
	private TextView tvDeptName;
	/**
	 * Shows the department name shortened by abbreviate, while its tag holds the full name that
	 * submit sends as the department names value.
	 */
	private TextView tvDeptIds;
	private TextView tvName;
	private TextView tvPhone;
	private TextView tvRole;
	private TextView tvWechat;
	private TextView tvAuditStatus;
	private TextView tvPassword;
	private TextView tvSortOrder;
	/**
	 * Department id of the staff member last opened through onItemClick; the delete branch checks
	 * it before asking for confirmation.
	 */
	private Long deptId;
	private TextView tvExtra;
	/**
	 * Id of the record in the form, or null for a new one; null makes the password required on
	 * submit, and delete and approve send this value.
	 */
	private Long employeeId;
	/**
	 * my：全部员工；free：待审核的员工
	 */
	private String type;
	private LinearLayout layoutAudit;
	private TextView btnApprove;
	private TextView btnDelete;
	private TextView btnSubmit;
	Unbinder unbinder;
	private LoadingDialog dialog;
	/**
	 * Maps each form TextView's resource id to the view from the latest createDialog call, so a
	 * FieldUpdateEvent result lands in the form now on screen.
	 */
	private Map<Integer, TextView> viewsById = new HashMap<Integer, TextView>();


	@Override
	protected void readArguments(Bundle savedInstanceState) {
		super.readArguments(savedInstanceState);
		// The value read here is passed unchanged to listMyEmployees on every page load.
		type = savedInstanceState.getString("type");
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
		// Registered in onCreate and unregistered in onDestroy, so both subscribers below receive
		// events for the whole fragment life, even while no form is open.
		EventBus.getDefault().register(this);
	}

	@Override
	public void registerListener() {
		super.registerListener();
		adapter.setItemActionListener(this);
		/*添加标志退出广播接收器*/
		if (logoutReceiver == null) {
			logoutReceiver = new LogoutReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("daguanjia.dorvolio.action.finish.all");
			filter.addAction("com.icelue.action.LOGOUT");
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(logoutReceiver, filter);
		}
	}

	/*接收到广播后按登录状态重新加载数据*/
	private class LogoutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On either broadcast, a logged-in user gets a reload with the loading state shown,
			// otherwise the list shows the not-logged-in error and nothing is requested.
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
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loads the first page as soon as the view exists, before the flag below is stored.
		refresh();
		ToastUtils.putBoolean("reqTagFirstPage", false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This releases the bindings made in onCreateView, so that views are not held after the
		// view is destroyed, and closes a dialog still showing so that its window does not leak.
		unbinder.unbind();
		if (dialog != null) {
			dialog.dismiss();
		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (logoutReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(logoutReceiver);
		}
		EventBus.getDefault().unregister(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// The Unbinder is kept so that onDestroyView can release these bindings.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	protected void loadPage() {
		if (AccountManager.isLoggedIn()) { // 如未登录则不加载数据
			// The first page is requested with token "1"; later pages use the next-page token from
			// the last PageBean, so pageBean must already hold a loaded page before isFirstPage
			// turns false.
			ApiRequests.listMyEmployees(type, isFirstPage ? "1" : pageBean.getNextPageToken(), responseHandler);
		} else {
			errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
			errorView.setErrorMessage("未登录");
		}
	}

	@Override
	protected void onDataLoaded(ResultBean<PageBean<Staff>> bean) {
		super.onDataLoaded(bean);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

	}


	@Override
	public void onItemClick(int position, long l) {
		final Staff employee = adapter.getItem(position);
		if (employee == null) {
			return;
		}
		// Each tap builds a fresh dialog before filling it, because createDialog is what points
		// the TextView fields below at the new form.
		Dialog dialog1 = createDialog();
		dialog1.show();
		// Both ids are kept in fields because delete, approve and submit run later from onClick
		// and read them from there.
		employeeId = employee.getId();
		deptId = employee.getDeptId();
		tvCompany.setText(employee.getCompanyId() == null ? "" : employee.getCompanyId().toString());
		tvDeptName.setText(employee.getDeptId() == null ? "" : employee.getDeptId().toString());
		tvDeptIds.setText(abbreviate(employee.getDeptName()));
		tvDeptIds.setTag(employee.getDeptName());
		tvName.setText(abbreviate(employee.getName()));
		tvName.setTag(employee.getName());
		tvPhone.setText(abbreviate(employee.getMobile()));
		tvPhone.setTag(employee.getMobile());
		// Role codes become labels by plain text replacement: "2,6" becomes "系统管理员,6", then
		// "系统管理员,普通用户", then "系统管理员/普通用户"; the tag keeps the raw "2,6" for the role picker and for
		// submit.
		tvRole.setText(abbreviate(employee.getRoles().replace("2", "系统管理员").replace("4", "部门管理员").replace("6", "普通用户").replace(",", "/")));
		tvRole.setTag(employee.getRoles());
		tvWechat.setText(abbreviate(employee.getWeixin()));
		tvWechat.setTag(employee.getWeixin());
		tvAuditStatus.setText(abbreviate(employee.getStatus()));
		tvAuditStatus.setTag(employee.getStatus());
		// The password starts empty with a null tag, so submit sends an empty password unless the
		// user enters one, which is allowed for an existing record.
		tvPassword.setText("");
		tvPassword.setTag(null);
		tvSortOrder.setText(employee.getSort() == null ? "" : employee.getSort().toString());
		tvSortOrder.setTag(employee.getSort() == null ? "" : employee.getSort().toString());
		btnDelete.setVisibility(View.VISIBLE);
		// Status NEW shows the approve row and AGREE hides it; any other status leaves layoutAudit
		// as the inflated layout sets it.
		if (employee.getStatus().equals("NEW")) {
			layoutAudit.setVisibility(View.VISIBLE);
		} else if (employee.getStatus().equals("AGREE")) {
			layoutAudit.setVisibility(View.GONE);
		}
		tvPassword.setHint("置空表示不修改密码"); //设置提示内容
		// This text sends the next submit down the modify path, because only the exact text "提交"
		// chooses add.
		btnSubmit.setText("提交修改");
		btnDelete.setText("删除");
	}

	@Override
	public void onItemLongClick(int position, long l) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionEvent(ActionEvent event) {
		if (!"employee".equals(event.getType())) {
			return;
		}
		// Opens a blank form only when no form is showing, so a repeated event does not stack a
		// second dialog over an open one.
		if (dialog == null || !this.dialog.isShowing()) {
			// Clearing employeeId marks the form as a new record, which makes the password
			// required on submit and sends it down the add path's checks.
			employeeId = null;
			Dialog dialog1 = createDialog();
			dialog1.show();
			btnDelete.setVisibility(View.GONE);
			layoutAudit.setVisibility(View.GONE);
			tvPassword.setHint("请输入"); //设置提示内容

		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFieldUpdateEvent(FieldUpdateEvent event) {
		if (!"employee".equals(event.getTag())) {
			return;
		}
		// The event's view id picks the form field, and ids that createDialog did not put in the
		// map are ignored.
		TextView v = viewsById.get(event.getViewId());
		if (v != null) {
			// A Select result shows the names cut to 20 characters with commas turned into
			// slashes, so "A,B" shows as "A/B", while the tag keeps the selected values rather
			// than the names for submit.
			if ("Select".equals(event.getInputType())) {
				String shown = event.getSelectedNames();
				shown = TextUtils.isEmpty(shown) ? "" : shown.substring(0, shown.length() > 20 ? 20 : shown.length());
				v.setText(event.getSelectedNames().length() > 20 ? shown.replace(",", "/") + "..." : shown.replace(",", "/"));
				v.setTag(event.getSelectedValues());
			} else {
				// Other inputs show the value cut the same way abbreviate does, and the tag keeps
				// the whole value.
				String shown = event.getValue();
				shown = TextUtils.isEmpty(shown) ? "" : shown.substring(0, shown.length() > 20 ? 20 : shown.length());
				v.setText(event.getValue().length() > 20 ? shown + "..." : shown);
				v.setTag(event.getValue());
			}
		}
	}

	/**
	 * Null or empty input gives "", a string of 20 characters or fewer comes back as it is, and a
	 * 25-character string becomes its first 20 characters plus "...".
	 */
	private String abbreviate(String str) {
		if (str == null) return "";
		String shortStr = TextUtils.isEmpty(str) ? "" : str.substring(0, str.length() > 20 ? 20 : str.length());
		return str.length() > 20 ? shortStr + "..." : shortStr;
	}


	/**
	 * 按冒号拆分文本框内容后弹出编辑
	 *
	 * @param view 要开始编辑的文本框
	 */
	public void editFieldPair(final TextView view) {
		// The label is the text before the first colon and the value is the text after it up to
		// any next colon, so "Start:0930" gives "Start" and "0930"; both go to the time picker
		// along with the view.
		String s = view.getText().toString();
		String label = s.split(":")[0];
		String value = s.split(":")[1];
		PickerDialogs.showTimePicker(getActivity(), view, label, value);

	}

	@Override
	public void onClick(View v) {
		String deptNames = "";
		String deptIds = "";
		switch (v.getId()) {
			case R.id.layoutDeptName:
				// The department id and name lists come from values stored under "deptIds" and
				// "deptNames"; when no ids are stored the picker is not shown.
				deptIds = ToastUtils.getString("deptIds", "");
				deptNames = ToastUtils.getString("deptNames", "");
				if (!TextUtils.isEmpty(deptIds)) {
					// The picker writes to both department views, tvDeptName for the id and
					// tvDeptIds for the name.
					PickerDialogs.showOptionPicker( getActivity(), tvDeptName, tvDeptIds, deptIds, deptNames);
				}else {
					ToastUtils.showToast("请先增加公司部门再修改员工信息！");
				}
				break;
			case R.id.layoutCompany:
				// Company and sort order pass the shown text with the extra "Long" type, while the
				// other fields pass the full value held in the tag.
				InputDataActivity.startInput(getActivity(), tvCompany.getId(), "所属公司", 20, (String) tvCompany.getText(), false, "Long", "employee");
				break;
			case R.id.layoutName:
				InputDataActivity.startInput(getActivity(), tvName.getId(), "姓名", 100, (String) tvName.getTag(), false, "employee");
				break;
			case R.id.layoutPhone:
				InputDataActivity.startInput(getActivity(), tvPhone.getId(), "手机号", 100, (String) tvPhone.getTag(), false, "employee");
				break;
			case R.id.layoutRole:
				// The choices are listed as 普通用户 "6", 部门管理员 "4", 系统管理员 "2", and the raw codes in
				// the tag are passed as the current selection.
				ArrayList<OptionItem> choices = new ArrayList<>();
				OptionItem optionItem;
				optionItem = new OptionItem("普通用户", "6");
				OptionItem optionItem1 = new OptionItem("部门管理员", "4");
				OptionItem optionItem2 = new OptionItem("系统管理员", "2");
				choices.add(optionItem);
				choices.add(optionItem1);
				choices.add(optionItem2);
				InputDataActivity.startSelect(getActivity(), tvRole.getId(), "角色/权限", choices, (String) tvRole.getTag(), false, "employee");
				break;
			case R.id.layoutWechat:
				InputDataActivity.startInput(getActivity(), tvWechat.getId(), "微信号", 100, (String) tvWechat.getTag(), false, "employee");
				break;
			case R.id.layoutAuditStatus:
				InputDataActivity.startInput(getActivity(), tvAuditStatus.getId(), "审核状态", 100, (String) tvAuditStatus.getTag(), false, "employee");
				break;
			case R.id.layoutPassword:
				InputDataActivity.startInput(getActivity(), tvPassword.getId(), "密码", 100, (String) tvPassword.getTag(), false, "employee");
				break;
			case R.id.layoutSortOrder:
				InputDataActivity.startInput(getActivity(), tvSortOrder.getId(), "排序", 20, (String) tvSortOrder.getText(), false, "Long", "employee");
				break;
/*
 *
 * 返回按钮
 *
 */
			case R.id.dialogClose: {
				// Closing only cancels the form, so any values entered in it are dropped without a
				// request.
				if (dialog.isShowing()) {
					dialog.cancel();
				}
				break;
			}
			/*
			 *
			 * 删除按钮
			 */
			case R.id.dialogDelete: {

				// Department id 4 is refused with a message before any confirm dialog or request.
				if (deptId != null && deptId == 4) {
					ToastUtils.showToast("为了大家都能预览系统，【演示部】的员工不能修改，谢谢！");
				} else {
					//   删除
					ConfirmDialog.create(getActivity(), "确定删除该记录?", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Inside this listener the parameter named dialog hides the field, so
							// the form is reached through EmployeeFragment.this.dialog.
							ApiRequests.removeEmployee(employeeId, new TextHttpResponseHandler() {
								@Override
								public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
									if (EmployeeFragment.this.dialog.isShowing()) {
										EmployeeFragment.this.dialog.cancel();
									}
									ToastUtils.showToast("删除记录失败，异常：" + throwable.getMessage());
								}
								@Override
								public void onSuccess(int statusCode, Header[] headers, String responseString) {
									// A parse error is passed to onFailure with status -1, so it
									// closes the form and shows the error like a network failure;
									// an answer that is not ok leaves the form open with no
									// message.
									try {
										TypeToken<ResultBean<String>> token = new TypeToken<ResultBean<String>>() {
										};
										ResultBean<String> bean = JsonUtils.getGson().fromJson(responseString, token.getType());
										if (bean != null && bean.isOk()) {
											if (EmployeeFragment.this.dialog.isShowing()) {
												EmployeeFragment.this.dialog.cancel();
											}
											if (bean.getMessage() != null) {
												ToastUtils.showToast(bean.getMessage(), Toast.LENGTH_SHORT);
											}
											refresh();
										}
									} catch (Exception e) {
										e.printStackTrace();
										onFailure(-1, headers, responseString, e);
									}
								}
							});
						}
					}).show();
				}
				break;
			}
			//审核通过
			case R.id.dialogApprove: {
				ConfirmDialog.create(getActivity(), "确定要审核通过该员工?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uses the same result handling as delete: the form is closed, the message
						// shown and the list refreshed only on an ok result.
						ApiRequests.agreeEmployee(employeeId, new TextHttpResponseHandler() {
							@Override
							public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
								if (EmployeeFragment.this.dialog.isShowing()) {
									EmployeeFragment.this.dialog.cancel();
								}
								ToastUtils.showToast("审核通过该员工失败，异常：" + throwable.getMessage());
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers, String responseString) {
								try {
									TypeToken<ResultBean<String>> token = new TypeToken<ResultBean<String>>() {
									};
									ResultBean<String> bean = JsonUtils.getGson().fromJson(responseString, token.getType());
									if (bean != null && bean.isOk()) {
										if (EmployeeFragment.this.dialog.isShowing()) {
											EmployeeFragment.this.dialog.cancel();
										}
										if (bean.getMessage() != null) {
											ToastUtils.showToast(bean.getMessage(), Toast.LENGTH_SHORT);
										}
										refresh();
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
			}
			/*
			 *
			 * 提交
			 */
			case R.id.dialogSubmit: {
				String SubPhone = "";   //手機
				String SubPassword = "";   //密碼
				String SubRole = "";  //角色
				String SubAuditStatus = "";  //審核狀態
				String SubWechat = "";  //微信
				String SubSortOrder = "";  //排序
				Long SubCompany=null;  //所屬公司
				Long SubDeptId=null;  //所屬部門
				String SubDeptIds="";  //部門Ids
				String SubName="";  //名称
				String subButton="";
				// The button text set earlier decides further down whether this submit adds or
				// modifies a record.
				subButton=btnSubmit.getText().toString();
				if (TextUtils.isEmpty(tvCompany.getText())) {   //所屬公司
					SubCompany = null;
				} else {
					// An empty company gives null; otherwise the text has to parse as a Long.
					SubCompany = Long.valueOf(tvCompany.getText().toString());
				};
				if (TextUtils.isEmpty(tvDeptName.getText())) {   //所屬部門
					SubDeptId = null;
				} else {
					SubDeptId = Long.valueOf(tvDeptName.getText().toString());
				};
				if (tvDeptIds.getTag() == null) {
					SubDeptIds = "";
				} else {
					SubDeptIds = (String) tvDeptIds.getTag();
				};
				if (tvName.getTag() == null) {   //姓名
					SubName = "";
				} else {
					SubName = (String) tvName.getTag();
				};
				if (tvPhone.getTag() == null) {   //手機
					SubPhone = "";
				} else {
					SubPhone = (String) tvPhone.getTag();
				};
				if (tvRole.getTag() == null) {   //角色
					SubRole = "";
				} else {
					SubRole = (String) tvRole.getTag();
				};
				if (tvWechat.getTag() == null) {   //微信
					SubWechat = "";
				} else {
					SubWechat = (String) tvWechat.getTag();
				};
				if (tvAuditStatus.getTag() == null) {   //審核狀態
					SubAuditStatus = "";
				} else {
					SubAuditStatus = (String) tvAuditStatus.getTag();
				};
				if (tvPassword.getTag() == null) {   //密碼
					SubPassword = "";
				} else {
					SubPassword = (String) tvPassword.getTag();
				};
				if (tvSortOrder.getTag() == null) {   //排序
					SubSortOrder = "";
				} else {
					SubSortOrder = (String) tvSortOrder.getTag();
				};
				// The checks run in the order department, name, phone, password, department id 4,
				// and the first one that fails shows its message while nothing is sent.
				if (SubDeptId == null) {   //所屬部門
					ToastUtils.showToast("所属部门不能为空！");
				} else {
					if (TextUtils.isEmpty(SubName)) {   //姓名
						ToastUtils.showToast("姓名不能为空！");
					} else {
						if (TextUtils.isEmpty(SubPhone)) {   //手機
							ToastUtils.showToast("手机号不能为空，用户登陆需要！");
						}else {
									// The password is required only for a new record, where
									// employeeId is null.
									if (TextUtils.isEmpty(SubPassword)&& employeeId == null) {   //密碼
										ToastUtils.showToast("密码不能为空！");
									} else {
										if (SubDeptId == 4) {
											ToastUtils.showToast("为了大家都能预览系统，【演示部】的员工不能修改，谢谢！");
										} else {
											// Add sends no employeeId, while modify sends
											// employeeId followed by the same fields.
											if(subButton.equals("提交")) {
												ApiRequests.addEmployee(SubCompany, SubDeptId, SubDeptIds, SubName, SubPhone, SubRole, SubWechat, SubAuditStatus, SubPassword, SubSortOrder, new TextHttpResponseHandler() {
													@Override
													public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
														ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
													}
													@Override
													public void onSuccess(int statusCode, Header[] headers, String responseString) {
														try {
															TypeToken<ResultBean<String>> token = new TypeToken<ResultBean<String>>() {};
															ResultBean<String> bean = JsonUtils.getGson().fromJson(responseString, token.getType());
															// The list is refreshed only on an ok result, but
															// the form is closed and any non-empty message is
															// shown either way.
															if (bean != null && bean.isOk()) {
																refresh();
															}
															// No parameter hides the field here, so dialog is
															// the fragment's form.
															if (dialog.isShowing()) {
																dialog.cancel();
															}
															if (bean.getMessage() != null && !bean.getMessage().equals("")) {
																ToastUtils.showToast(bean.getMessage(), 0);
															}
														} catch (Exception e) {
															e.printStackTrace();
															onFailure(-1, headers, responseString, e);
														}
													}
												});
											}else {
												ApiRequests.modifyEmployee(employeeId, SubCompany, SubDeptId, SubDeptIds, SubName, SubPhone, SubRole, SubWechat, SubAuditStatus, SubPassword, SubSortOrder, new TextHttpResponseHandler() {
													@Override
													public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
														ToastUtils.showToast("提交失败，失败信息：" + throwable.getMessage());
													}

													@Override
													public void onSuccess(int statusCode, Header[] headers, String responseString) {
														try {
															TypeToken<ResultBean<String>> token = new TypeToken<ResultBean<String>>() {};
															ResultBean<String> bean = JsonUtils.getGson().fromJson(responseString, token.getType());
															if (bean != null && bean.isOk()) {
																refresh();
															}
															if (dialog.isShowing()) {
																dialog.cancel();
															}
															if (bean.getMessage() != null && !bean.getMessage().equals("")) {
																ToastUtils.showToast(bean.getMessage(), 0);
															}
														} catch (Exception e) {
															e.printStackTrace();
															onFailure(-1, headers, responseString, e);
														}
													}
												});
											}

										}
									}
						}
					}
				}
				break;
			}default:
				break;
		}
	}

	@Override
	protected BaseAdapter2<Staff> createAdapter() {
		return new EmployeeAdapter(getActivity(), getImageLoader(), 2, "");
	}

	@Override
	protected Type getResultType() {
		// The anonymous TypeToken subclass keeps the type arguments of ResultBean<PageBean<Staff>>
		// that erasure would drop, so Gson can build Staff items from the response.
		return new TypeToken<ResultBean<PageBean<Staff>>>() {
		}.getType();
	}

	@Override
	protected Class<Staff> getItemClass() {
		return Staff.class;
	}

	@Override
	protected boolean hasPaging() {
		// Paging is on, which is what lets loadPage move from token "1" to the next-page token.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 from a started activity triggers a reload with the loading state;
		// other codes leave the list as it is.
		if (resultCode == 2) {
			errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
			refresh();
		}
	}

	private Dialog createDialog() {
		// Each call replaces the dialog field with a new dialog and rebinds every form view and
		// map entry, so an earlier dialog stops receiving field updates.
		dialog = new LoadingDialog(getActivity(), true);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_employee_detail, null, false);
		//找到对应的控件。
		//关闭按钮
		view.findViewById(R.id.dialogClose).setOnClickListener(this);
		//删除按钮
		view.findViewById(R.id.dialogDelete).setOnClickListener(this);
		//审核
		view.findViewById(R.id.dialogApprove).setOnClickListener(this);
		//提交按钮
		view.findViewById(R.id.dialogSubmit).setOnClickListener(this);
		//所属公司
		view.findViewById(R.id.layoutCompany).setOnClickListener(this);
		//所属部门
		view.findViewById(R.id.layoutDeptIds).setOnClickListener(this);
		//选择所属部门
		view.findViewById(R.id.layoutDeptName).setOnClickListener(this);
		//姓名
		view.findViewById(R.id.layoutName).setOnClickListener(this);
		//手机
		view.findViewById(R.id.layoutPhone).setOnClickListener(this);
		//角色/权限
		view.findViewById(R.id.layoutRole).setOnClickListener(this);
		//微信
		view.findViewById(R.id.layoutWechat).setOnClickListener(this);
		//审核状态
		view.findViewById(R.id.layoutAuditStatus).setOnClickListener(this);
		//密码
		view.findViewById(R.id.layoutPassword).setOnClickListener(this);
		//排序
		view.findViewById(R.id.layoutSortOrder).setOnClickListener(this);

		tvCompany = view.findViewById(R.id.tvCompany);   //所属公司
		tvDeptName = view.findViewById(R.id.tvDeptName);   //所属部门
		tvDeptIds = view.findViewById(R.id.tvDeptIds);
		tvName = view.findViewById(R.id.tvName);   //名称
		tvPhone = view.findViewById(R.id.tvPhone);   //手機
		tvRole = view.findViewById(R.id.tvRole);   //角色
		tvWechat = view.findViewById(R.id.tvWechat);   //微信
		tvAuditStatus = view.findViewById(R.id.tvAuditStatus);   //審核狀態
		tvPassword = view.findViewById(R.id.tvPassword);   //密碼
		tvSortOrder = view.findViewById(R.id.tvSortOrder);   //排序
		btnSubmit = view.findViewById(R.id.dialogSubmit);   //提交按钮
		btnDelete = view.findViewById(R.id.dialogDelete);   //刪除按钮
		btnApprove = view.findViewById(R.id.dialogApprove);   //审核按钮
		layoutAudit = view.findViewById(R.id.layoutAudit);

		dialog.setContentView(view);
		viewsById.put(R.id.tvCompany, tvCompany);   //所属公司
		viewsById.put(R.id.tvDeptName, tvDeptName);   //所属部门
		viewsById.put(R.id.tvDeptIds, tvDeptIds);
		viewsById.put(R.id.tvName, tvName);   //名称
		viewsById.put(R.id.tvPhone, tvPhone);   //手機
		viewsById.put(R.id.tvRole, tvRole);   //角色
		viewsById.put(R.id.tvWechat, tvWechat);   //微信
		viewsById.put(R.id.tvAuditStatus, tvAuditStatus);   //審核狀態
		viewsById.put(R.id.tvPassword, tvPassword);   //密碼
		viewsById.put(R.id.tvSortOrder, tvSortOrder);   //排序
		// After setContentView the inflated view has a parent inside the dialog, and that parent's
		// background is made transparent; called before setContentView, the parent would be null.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.setBackgroundResource(R.color.color_transparent);
		}
		return dialog;
	}

	@Override
	public int getLayoutId() {
		// Uses the shared list layout, and the form is built separately in createDialog.
		return R.layout.activity_list;
	}
}
