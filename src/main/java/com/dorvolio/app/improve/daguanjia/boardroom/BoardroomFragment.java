/*
 * Shows a paged list of meeting rooms from the server and uses one pop-up dialog to add, edit or
 * delete a room. loadPage fetches pages through ApiRequests.listAllBoardrooms when the user is
 * logged in. A row click opens the dialog in edit mode, and an ActionEvent tagged "boardroom" from
 * the hosting activity opens it in add mode. Text fields are edited in InputDataActivity and come
 * back as FieldUpdateEvents routed through viewsById. The dialog's view fields are replaced on
 * each createDialog call. After a successful add, modify or delete the list is refreshed.
 */
package com.dorvolio.app.improve.daguanjia.boardroom;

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
import com.dorvolio.app.improve.daguanjia.dto.SettingItem;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.improve.widget.togglebutton.ToggleButton;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoardroomFragment extends BaseListFragment<SettingItem> implements BaseAdapter2.ItemActionListener {
	Unbinder unbinder;
	/**
	 * This is the edit dialog itself, not a progress indicator. It is replaced on every
	 * createDialog call, and onActionEvent checks isShowing on it so a second dialog is never
	 * stacked.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Id of the row last opened by onItemClick. Both delete and modify send it, and add mode
	 * leaves it unchanged.
	 */
	private Long currentId;
	/**
	 * These point at views in the most recent dialog. activeView and needAuditView hold "1" or "0"
	 * as text, which btn_ok parses as the flags to send. nameView shows a shortened name while its
	 * tag keeps the full one.
	 */
	private TextView nameView, xhView,activeView, needAuditView, extraView, deleteButton;
	private TextView submitButton;
	private ToggleButton activeToggle,auditToggle;
	private LogoutReceiver logoutReceiver;
	/**
	 * Maps layout ids to the current dialog's TextViews so onFieldUpdate can find the view an
	 * InputDataActivity result belongs to.
	 */
	private Map<Integer, TextView> viewsById = new HashMap<>();

	@Override
	protected void readArguments(Bundle savedInstanceState) {
		super.readArguments(savedInstanceState);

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
		// Registering here and unregistering in onDestroy keeps the ActionEvent and
		// FieldUpdateEvent subscribers live for the fragment's whole lifetime, including while no
		// view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public void registerListener() {
		super.registerListener();
		adapter.setItemActionListener(this);
		// The null check stops the receiver from being registered twice if registerListener runs
		// again. onDestroy unregisters the same instance.
		if (logoutReceiver == null) {
			logoutReceiver = new LogoutReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("daguanjia.dorvolio.action.finish.all");
			intentFilter.addAction("com.icelue.action.LOGOUT");
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(logoutReceiver, intentFilter);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts the first load as soon as the list view exists.
		refresh();
		ToastUtils.putBoolean("reqTagFirstPage",false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (logoutReceiver != null){
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(logoutReceiver);
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this,view);
		return view;
	}

	@Override
	protected void loadPage() {
		// When logged out, no request is made; the state view shows NETWORK_ERROR instead.
		if(!AccountManager.isLoggedIn()) {
			errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
			errorView.setErrorMessage("未登录");
		} else {
				// The first page is requested with token "1". Later pages use the token the
				// previous response stored in pageBean.
				String pageToken = "1";
				if (!isFirstPage) {
					pageToken = pageBean.getNextPageToken();
				}
				ApiRequests.listAllBoardrooms(pageToken, responseHandler);
		}
	}

	/**
	 * Both broadcast actions re-check the login state. When logged in it shows loading and
	 * reloads; otherwise it shows the not-logged-in error.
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

	@Override
	protected void onDataLoaded(ResultBean<PageBean<SettingItem>> data) {
			super.onDataLoaded(data);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu,inflater);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_boardroom;
	}

	@Override
	public void onItemClick(int i, long l) {
		SettingItem item = adapter.getItem(i);

		if(item == null) {return;}
		// createDialog must run before the fields below are filled, because it reassigns every
		// view field to the new dialog's views.
		createDialog().show();
        currentId = item.getId();
        nameView.setText(formatTitle(item.getName()));
		// The tag keeps the untruncated name, which btn_ok sends and btn_name passes on as the
		// current value.
		nameView.setTag(item.getName());
        xhView.setText(item.getXh() == null ? "" : item.getXh().toString());
        // The hidden views take the raw flag numbers, so btn_ok sends back the same values unless
        // a toggle is flipped.
        activeView.setText(item.getIsActive() == null ? "" : item.getIsActive().toString());
        needAuditView.setText(item.getIsNeedAudit() == null ? "" : item.getIsNeedAudit().toString());
		// Only an explicit 1 turns the active toggle on. For audit, null or 1 turns it on, so a
		// null audit flag appears as on while its hidden text stays empty.
		if(item.getIsActive() != null && item.getIsActive() == 1){
			activeToggle.setOn();
		}else {
			activeToggle.setOff();
		}
		if(item.getIsNeedAudit() == null || item.getIsNeedAudit() == 1)
			auditToggle.setOn();
		else {
			auditToggle.setOff();
		}
        deleteButton.setVisibility(View.VISIBLE);
        // Any text other than exactly "提交" sends btn_ok down the modify path with currentId.
        submitButton.setText("提交修改");
		deleteButton.setText("删除");
	}

	@Override
	public void onItemLongClick(int i, long l) {

	}

	/**
	 * 接收新增事件，解决与对话框容器冲突的问题，如果对话框容器存在，将不弹出对话框
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionEvent(ActionEvent event) {
		if(!"boardroom".equals(event.getType())) {
			return;
		}
		// A new dialog opens only when none is showing; otherwise the event is ignored and the
		// open dialog keeps its contents.
		if (null == loadingDialog || !loadingDialog.isShowing()) {
			createDialog().show();
		}else {
			return;
		}
		// Add mode defaults to active 1 and audit 0 and hides delete. The submit button keeps the
		// text from its layout, which must equal "提交" for btn_ok to send an add request.
		activeToggle.setOn();
		activeView.setText("1");
		auditToggle.setOff();
		needAuditView.setText("0");
		deleteButton.setVisibility(View.GONE);
	}

	/**
	 * 接收 input activity 传递过来的数据
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFieldUpdate(FieldUpdateEvent event) {
		if(!"boardroom".equals(event.getTag())) {
			return;
		}

		// The event's view id is the one btn_name or btn_xh passed to startInput, which is the id
		// the view was found by, so it matches a key in viewsById.
		TextView view = viewsById.get(event.getViewId());
		if(view != null) {
			String value = event.getValue();
			// The display is cut to 8 characters plus "..." when longer; for example "ABCDEFGHIJ"
			// (10 characters) shows as "ABCDEFGH...". The tag keeps the full value for submission.
			String formatted = TextUtils.isEmpty(value) ? "" : value.substring(0, value.length() > 8 ? 8 : value.length());
			view.setText(value.length() > 8 ? formatted + "..." : formatted);

			view.setTag(value);
		}
	}

	/**
	 * Same 8-character rule as onFieldUpdate, with a null title returning empty text.
	 */
	private String formatTitle(String title) {
		if(title == null) {
			return "";
		}
		String formatted = TextUtils.isEmpty(title) ? "" : title.substring(0, title.length() > 8 ? 8 : title.length());
		return title.length() > 8 ? formatted + "..." : formatted;
	}

 /**
  * Splits the view's text at each ":" and passes the piece before the first colon as the label and
  * the second piece as the selected time; for example "Start:0930" gives "Start" and "0930". Text
  * without a colon makes index 1 out of range and throws.
  */
 public void showContactDetail(TextView view) {
	 String text = view.getText().toString();
	 String s = text.split(":")[0];
	 String selectedTime = text.split(":")[1];
	 PickerDialogs.showTimePicker(getActivity(), view, s, selectedTime);
 }


	@Override
	public void onClick(View v) {
		// One handler serves every clickable view that createDialog wires up.
		switch (v.getId()) {
			case R.id.ll_boardroom_active:
				// toggle() fires the listener set in createDialog, which writes "1" or "0" into
				// activeView.
				activeToggle.toggle();

				break;
			case R.id.ll_boardroom_audit:
				auditToggle.toggle();
				break;
			case R.id.btn_name:
				// The entered value returns through onFieldUpdate with the tag "boardroom", keyed
				// by nameView's id.
				InputDataActivity.startInput(getActivity(), nameView.getId(), "会议室名称", 100, (String) nameView.getTag(),false, "boardroom");
				break;
			case R.id.btn_xh:
				InputDataActivity.startInput(getActivity(), xhView.getId(), "顺序号", 20, (String) xhView.getText(),false, "Integer", "boardroom");
				break;
			case R.id.btn_cancel :
				if (loadingDialog.isShowing()){
					loadingDialog.cancel();
				}
				break;
			case R.id.tv_delete :
				// The removal request is sent only after the user confirms, and it uses the id of
				// the row that opened the dialog.
				ConfirmDialog.create(getActivity(), "确定删除该记录?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ApiRequests.removeBoardroom(currentId, new TextHttpResponseHandler() {
							@Override
							public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
								if (loadingDialog.isShowing()){loadingDialog.cancel();}
								ToastUtils.showToast("删除记录失败，异常："+throwable.getMessage());
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers, String responseString) {
								// The dialog closes, the server message is shown and the list
								// refreshes only when the result parses and isOk. A parse error is
								// passed to onFailure with status -1, while a result that is not
								// ok leaves the dialog open with no message.
								try {
									ResultBean<String> result = (ResultBean<String>) JsonUtils.getGson()
											.fromJson(responseString, new TypeToken<ResultBean<String>>() {
											}.getType());
									if (result!=null && result.isOk()){
										if (loadingDialog.isShowing()){
											loadingDialog.cancel();
										}
										String message = result.getMessage();
										if (message!=null){ToastUtils.showToast(message,0);}
										refresh();
									}
								}catch (Exception e) {
									e.printStackTrace();
									onFailure(-1, headers, responseString, e);
								}
							}
						});
					}
				}).show();
				break;
			case R.id.btn_ok :
				// The submit button's text decides the request: exactly "提交" adds a room, and any
				// other text modifies currentId.
				String submit = submitButton.getText().toString();
				String name = nameView.getTag() == null?"":(String)nameView.getTag();
				// Empty fields are sent as null, and non-empty text goes through Integer.valueOf.
				Integer xh = TextUtils.isEmpty(xhView.getText())?null: Integer.valueOf(xhView.getText().toString());
				Integer active = TextUtils.isEmpty(activeView.getText())?null: Integer.valueOf(activeView.getText().toString());
				Integer needAudit = TextUtils.isEmpty(needAuditView.getText())?null: Integer.valueOf(needAuditView.getText().toString());
				if(submit.equals("提交")){
					ApiRequests.addBoardroom(name, xh, active, needAudit, new TextHttpResponseHandler(){
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							ToastUtils.showToast("提交失败，失败信息："+throwable.getMessage());
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							try {
								ResultBean<String> result = (ResultBean<String>) JsonUtils.getGson()
										.fromJson(responseString, new TypeToken<ResultBean<String>>() {
										}.getType());
								// Only an ok result refreshes the list, but the dialog closes and
								// a non-empty server message is shown either way. A null result
								// throws at getMessage and is then reported through onFailure with
								// status -1.
								if (result != null && result.isOk()){
									refresh();
								}
								if (loadingDialog.isShowing()){
									loadingDialog.cancel();
								}
								if (result.getMessage()!=null&&!result.getMessage().equals("")){
									ToastUtils.showToast(result.getMessage(), 0);
								}
							} catch (Exception e){
								e.printStackTrace();
								onFailure(-1, headers, responseString, e);
							}
						}
					});
				}else {
					// Same response handling as the add path, but the request carries currentId.
					ApiRequests.modifyBoardroom(currentId,name,xh,active,needAudit, new TextHttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							try {
								ResultBean<String> result = (ResultBean<String>) JsonUtils.getGson()
										.fromJson(responseString, new TypeToken<ResultBean<String>>() {
										}.getType());
								if (result != null && result.isOk()){
									refresh();
								}
								if (loadingDialog.isShowing()){
									loadingDialog.cancel();
								}
								if (result.getMessage()!=null&&!result.getMessage().equals("")){
									ToastUtils.showToast(result.getMessage(), 0);
								}
							}catch (Exception e) {
								e.printStackTrace();
								onFailure(-1, headers, responseString, e);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							ToastUtils.showToast("提交失败，失败信息："+throwable.getMessage());
						}

					});
				}
				break;
		}
	}

	@Override
	protected BaseAdapter2<SettingItem> createAdapter() {
		return new BoardroomAdapter(getActivity(), getImageLoader(), 2, "");
	}

	@Override
	protected Type getResultType() {
		// The base list fragment uses this Gson type to parse each page response into a PageBean
		// of SettingItem.
		return new TypeToken<ResultBean<PageBean<SettingItem>>>(){}.getType();
	}

	@Override
	protected Class<SettingItem> getItemClass() {
		return SettingItem.class;
	}

	@Override
	protected boolean hasPaging() {
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 2 from a started activity shows the loading state and reloads the list.
		if(resultCode == 2)
		{
			errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
			refresh();
		}
	}

	/**
	 * Builds a new dialog each time and replaces loadingDialog with it. It wires the dialog's
	 * buttons to this fragment's onClick, repoints the view fields and viewsById at the new views,
	 * and makes each toggle write "1" or "0" into its hidden text view.
	 */
	private Dialog createDialog(){
		loadingDialog = new LoadingDialog(getActivity(), true);
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.modify_boardrooms_dialog, null, false);
		dialogView.findViewById(R.id.btn_name).setOnClickListener(this);
		dialogView.findViewById(R.id.btn_xh).setOnClickListener(this);
		dialogView.findViewById(R.id.ll_boardroom_active).setOnClickListener(this);
		dialogView.findViewById(R.id.ll_boardroom_audit).setOnClickListener(this);
		dialogView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		dialogView.findViewById(R.id.tv_delete).setOnClickListener(this);
		dialogView.findViewById(R.id.btn_ok).setOnClickListener(this);

		nameView = dialogView.findViewById(R.id.tv_name);
		xhView = dialogView.findViewById(R.id.tv_xh);
		activeView = dialogView.findViewById(R.id.tv_isActive);
		needAuditView = dialogView.findViewById(R.id.tv_isNeedAudit);
		submitButton = dialogView.findViewById(R.id.btn_ok);
		deleteButton = dialogView.findViewById(R.id.tv_delete);
		activeToggle = dialogView.findViewById(R.id.v_snowFlake);
		auditToggle = dialogView.findViewById(R.id.v_moist);

		loadingDialog.setContentView(dialogView);

		activeToggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
			@Override
			public void onToggleChanged(boolean on) {
				BoardroomFragment.this.activeView.setText(on?"1":"0");
			}
		});
		auditToggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
			@Override
			public void onToggleChanged(boolean on) {
				BoardroomFragment.this.needAuditView.setText(on?"1":"0");
			}
		});

		viewsById.put(R.id.tv_name, nameView);
		viewsById.put(R.id.tv_xh, xhView);
		viewsById.put(R.id.tv_isActive, activeView);
		viewsById.put(R.id.tv_isNeedAudit, needAuditView);
		// Once setContentView has run, the dialog view has a parent, and that parent gets the
		// note_bg background.
		ViewGroup parent = (ViewGroup) dialogView.getParent();
		if(parent != null) {
			parent.setBackgroundResource(R.color.note_bg);
		}
		return loadingDialog;
	}
}
