/*
 * Shows a paged list of departments for the logged-in account and lets the user add, edit or
 * delete one in a bottom dialog. Pages are fetched through ApiRequests only while AccountManager
 * reports a login; local broadcasts and a result code of 2 trigger a reload. Tapping a row fills
 * the dialog from that Company, while an EventBus ActionEvent of type "department" opens it empty
 * for adding. Each field row launches InputDataActivity with its view id and the tag "department",
 * and the FieldUpdateEvent that comes back is routed to the matching view through viewsById.
 * Submit and delete send the dialog's values to the server and reload the list when the reply is
 * ok.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.improve.organization.model.Company;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 部门管理列表
 */
public class DepartmentListFragment extends BaseListFragment<Company> implements BaseAdapter2.ItemActionListener {
   /**
    * Set in onCreateView and released in onDestroyView, so it is tied to the view lifecycle rather
    * than the fragment's.
    */
   Unbinder unbinder;
   /**
    * Created and registered at most once, guarded by the null check in registerListener, and
    * unregistered in onDestroy.
    */
   private SessionReceiver sessionReceiver;
   /**
    * Id of the department being edited; null means the dialog is in add mode, which
    * onDepartmentStateEvent sets before opening it.
    */
   private Long departmentId;
   /**
    * These dialog views are reassigned on every createEditDialog call, so they always point into
    * the most recently built dialog.
    */
   private TextView companyView;
   private TextView nameView;
   private TextView phoneView;
   private TextView inviteCodeView;
   private LinearLayout inviteCodeLayout;
   private TextView inviteHelpView;
   private TextView sortView;
   private TextView deleteView;
   private TextView submitView;
   /**
    * The dialog that is currently built; createEditDialog replaces it, and the click and response
    * handlers all act on whatever it holds at that moment.
    */
   private LoadingDialog editDialog;
   /**
    * Maps layout ids to dialog views so a FieldUpdateEvent, which carries only a view id, can find
    * the view it should update.
    */
   private Map<Integer,TextView> viewsById = new HashMap<>();

   @Override
   protected void readArguments(Bundle bundle) {
      super.readArguments(bundle);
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
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      // Registered here and unregistered in onDestroy, so the event handlers below run for as long
      // as the fragment exists, even while no view is attached.
      EventBus.getDefault().register(this);
   }

   @Override
   public void registerListener() {
      super.registerListener();
      // Routes row clicks to onItemClick; the receiver below is only added if none exists, so
      // repeated calls do not register it twice.
      adapter.setItemActionListener((BaseAdapter2.ItemActionListener) this);
      if (sessionReceiver == null) {
         sessionReceiver = new SessionReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction("daguanjia.dorvolio.action.finish.all");
         filter.addAction("com.icelue.action.LOGOUT");
         LocalBroadcastManager.getInstance(getContext())
            .registerReceiver(sessionReceiver, filter);
      }
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle bundle) {
      super.onViewCreated(view, bundle);
      // The list is loaded as soon as the view exists; the stored flag is then cleared through
      // ToastUtils.putBoolean.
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
      if (sessionReceiver != null){
         LocalBroadcastManager.getInstance(getContext())
            .unregisterReceiver(sessionReceiver);
      }
      EventBus.getDefault().unregister(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      final View view = super.onCreateView(inflater, container, savedInstanceState);

      // The binding is stored so onDestroyView can release it.
      unbinder = ButterKnife.bind(this,view);
      return view;
   }

   //  请求部门列表
   @Override
   protected void loadPage() {
      // A first page requests token "1" and later pages use the token from pageBean. Without a
      // login no request is sent and the empty layout shows an error with a message instead.
      if (AccountManager.isLoggedIn())
         ApiRequests.getDepartmentList(isFirstPage?"1":pageBean.getNextPageToken()
            ,responseHandler);
      else {
         errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
         errorView.setErrorMessage("未登录");
      }
   }

   @Override
   protected void onDataLoaded(ResultBean<PageBean<Company>> rstBean){
      super.onDataLoaded(rstBean);
      // Each non-empty page overwrites the stored ids and names with that page's items, joined
      // with a trailing comma: ids 3 and 7 named A and B are stored as "3," "7," giving "3,7," and
      // "A,B,". An empty or null page leaves the stored values untouched.
      List<Company> items = rstBean.getResult().getItems();
      if (items!=null && !items.isEmpty()) {
         StringBuilder ids = new StringBuilder("");
         StringBuilder names = new StringBuilder("");
         for (Company item:items){
            ids.append(item.getId()).append(",");
            names.append(item.getName()).append(",");
         }
         ToastUtils.putString("deptIds",ids.toString());
         ToastUtils.putString("deptNames",names.toString());
      }
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
      super.onCreateOptionsMenu(menu, menuInflater);
   }

   @Override  //item is a department
   public void onItemClick(int position, long id) {
      final Company item = this.adapter.getItem(position);
      if (item == null) return;
      // The dialog must be built before the fields are filled, because createEditDialog creates
      // the views written below; calling it later would fill the previous dialog's views.
      this.createEditDialog().show();
      this.departmentId = item.getId();
      companyView.setText(item.getCompanyId()==null?"":item.getCompanyId().toString());
      // Name, phone and invite code show an abbreviated text but keep the full value in the tag,
      // and submit reads the tag, so the server gets the full value.
      nameView.setText(abbreviate(item.getName()));
      nameView.setTag(item.getName());
      phoneView.setText(abbreviate(item.getPhone()));
      phoneView.setTag(item.getPhone());
      inviteCodeView.setText(abbreviate(item.getInviteCode()));
      inviteCodeView.setTag(item.getInviteCode());
      sortView.setText(item.getSort()==null?"":item.getSort().toString());
      deleteView.setVisibility(View.VISIBLE); //显示删除按钮
      inviteCodeLayout.setVisibility(View.VISIBLE); //显示邀请码
      // This label differs from "提交", so a submit from a dialog opened by a row click takes the
      // update path in onClick.
      submitView.setText("提交修改");
      deleteView.setText("删除");
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onDepartmentStateEvent(ActionEvent actionEvent) {
      // Only "department" events open the dialog, and only when none is showing, so repeated
      // events do not stack dialogs. Clearing departmentId and hiding delete and invite code puts
      // it in add mode.
      if (!"department".equals(actionEvent.getType())) return;
      if (editDialog==null || !editDialog.isShowing()) {
         departmentId = null;
         this.createEditDialog().show();
         deleteView.setVisibility(View.GONE); //隐藏删除按钮
         inviteCodeLayout.setVisibility(View.GONE); //隐藏邀请码
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onDepartmentNameEvent(FieldUpdateEvent event) {
      // Only results tagged "department", the tag this fragment passes to InputDataActivity, are
      // applied; the view is found by the id that was passed out with the request.
      if (!"department".equals(event.getTag())) return;

      TextView targetView = viewsById.get(event.getViewId());
      if (targetView!=null ) {
         // The view shows at most 8 characters plus "..." while its tag keeps the full value, the
         // same display rule as abbreviate.
         String target = event.getValue();
         String shortTarget = TextUtils.isEmpty(target)?""
            : target.substring(0, target.length()>8?8:target.length()); //缩略
         targetView.setText(target.length()>8?shortTarget+"...":shortTarget);
         targetView.setTag(target);
      }
   }

   /**
    * Returns "" for null or empty input, the string itself up to 8 characters, and otherwise the
    * first 8 characters plus "...": "ABCDEFGHIJ" becomes "ABCDEFGH..." and "Sales" stays "Sales".
    */
   private String abbreviate(String str){
      if (str==null) return "";
      String shortStr = TextUtils.isEmpty(str)?""
         : str.substring(0, str.length()>8?8:str.length());
      return str.length()>8?shortStr+"...":shortStr;
   }

   public void showEntryEditor(TextView textView){
      // The text must contain a colon: the part before the first colon becomes the picker title
      // and the part after it the value; without a colon the index 1 lookup throws.
      String date = textView.getText().toString();
      String title = date.split(":")[0];
      String value = date.split(":")[1];
      PickerDialogs.showTimePicker(getActivity(),textView,title,value);
   }

   //  部门Controler(添加部门、修改部门)
   private Dialog createEditDialog() {
      Dialog dialog;
      // Every call builds a new dialog and new views and overwrites the fields and viewsById
      // entries, so event results and clicks always go to the latest dialog.
      editDialog = new LoadingDialog(getActivity(), true);
      LayoutInflater inflater = LayoutInflater.from(getActivity());
      View notifyView = inflater.inflate(R.layout.input_department_dialog, null, false);
      // All clickable rows and buttons share one listener, and onClick tells them apart by view
      // id.
      notifyView.findViewById(R.id.companyItem).setOnClickListener(this); //所属公司
      notifyView.findViewById(R.id.nameItem).setOnClickListener(this); //部门名称
      notifyView.findViewById(R.id.phoneItem).setOnClickListener(this); //联系电话
      notifyView.findViewById(R.id.inviteHelpView).setOnClickListener(this); //邀请说明
      notifyView.findViewById(R.id.sortItem).setOnClickListener(this); //排序
      notifyView.findViewById(R.id.inviteCodeLayout).setOnClickListener(this); //邀请码
      notifyView.findViewById(R.id.dialog_close).setOnClickListener(this); //取消
      notifyView.findViewById(R.id.deleteView).setOnClickListener(this);  //删除
      notifyView.findViewById(R.id.submitView).setOnClickListener(this); //提交
      companyView = notifyView.findViewById(R.id.companyView); //所属公司
      nameView = notifyView.findViewById(R.id.nameView); //部门名称
      phoneView = notifyView.findViewById(R.id.phoneView); //联系方式
      inviteCodeView = notifyView.findViewById(R.id.inviteCodeView); //邀请码
      inviteCodeLayout = notifyView.findViewById(R.id.inviteCodeLayout); //邀请码布局
      inviteHelpView = notifyView.findViewById(R.id.inviteHelpView); //邀请说明
      sortView = notifyView.findViewById(R.id.sortView);  //排序
      submitView = notifyView.findViewById(R.id.submitView);  //提交按钮
      deleteView = notifyView.findViewById(R.id.deleteView);  //删除按钮

      editDialog.setContentView(notifyView); //设置对话框内容
      viewsById.put(R.id.companyView,companyView);
      viewsById.put(R.id.nameView,nameView);
      viewsById.put(R.id.phoneView,phoneView);
      viewsById.put(R.id.inviteCodeView,inviteCodeView);
      viewsById.put(R.id.sortView,sortView);
      dialog = editDialog;
      // The parent only exists once setContentView has attached the view, so the background is
      // applied after that call.
      ViewGroup parent = (ViewGroup) notifyView.getParent();
      if (parent != null) {
         //设置对话框背景
         parent.setBackgroundResource(R.drawable.bottom_shape);
      }
      return dialog;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.companyItem: //所属公司
            // Each field editor is started with the id of the view to update and the tag
            // "department"; the result comes back as a FieldUpdateEvent handled in
            // onDepartmentNameEvent.
            InputDataActivity.startInput(getActivity(), companyView.getId(), "所属公司",20,(String)companyView.getText(),false, "Long", "department");
            break;
         case R.id.inviteCodeLayout: //邀请码
            // Fields that are shown abbreviated pass their full tag value to the editor; company
            // and sort pass their displayed text.
            InputDataActivity.startInput(getActivity(), inviteCodeView.getId(), "邀请码",100,(String)inviteCodeView.getTag(), false, "department");
            break;
         case R.id.dialog_close: //取消
            if (editDialog.isShowing()) {
               editDialog.cancel();
            }
            break;
         case R.id.nameItem: //部门名称
            InputDataActivity.startInput(getActivity(), nameView.getId(), "部门名称",100,(String)nameView.getTag(), false, "department");
            break;
         case R.id.phoneItem: //联系方式
            InputDataActivity.startInput(getActivity(), phoneView.getId(), "部门电话",100,(String)phoneView.getTag(), false, "department");
            break;
         case R.id.inviteHelpView: //邀请说明
            // hide keeps the dialog and the values entered so far, unlike cancel; closing the help shows it again.
            editDialog.hide();
            AlertView inviteHelpAlert = new AlertView("邀请说明","1、邀请码注册，无需审核；\n2、注册时，填写邀请码，可以直接加入部门\n3、请以任何方式告诉同事本部门邀请码"
               , null, new String[]{"关闭"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                  @Override
                  public void onItemClick(Object alertView, int position) {
                     // Choosing the only button of the help alert shows the hidden edit dialog
                     // again.
                     editDialog.show();
                  }
               });
            inviteHelpAlert.show();
            break;
         case R.id.sortItem: //排序
            InputDataActivity.startInput(getActivity(), sortView.getId(), "排序",20,(String)sortView.getText(), false, "Long", "department");
            break;
         case R.id.deleteView:  //删除数据
            // Department id 4 is refused with a toast before any confirmation or request.
            if (departmentId!=null && departmentId.longValue()==4l){
               ToastUtils.showToast("为了大家都能预览系统，【演示部】不能删除，谢谢！");
               return;
            }
            ConfirmDialog.create(getActivity(),"确定删除该记录?", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  // The delete reads departmentId when the confirmation is accepted, not when the
                  // dialog was opened.
                  ApiRequests.deleteDepartment(departmentId,new TextHttpResponseHandler() {
                     @Override
                     public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
                        try{
                           ResultBean<String> result = JsonUtils.getGson().fromJson(rawJsonResponse, new TypeToken<ResultBean<String>>(){}.getType());
                           // Only an ok reply closes the dialog, shows the server message and
                           // reloads the list; a reply that is not ok leaves everything as it was.
                           if (result != null && result.isOk()){
                              if (editDialog.isShowing()) {
                                 editDialog.cancel();
                              }
                              if (result.getMessage() != null){
                                 ToastUtils.showToast(result.getMessage(),0);
                              }
                              DepartmentListFragment.this.refresh();
                           }
                        }catch (Exception e){
                           e.printStackTrace();
                           // A parse error is sent to the same failure path with status -1, so the
                           // user sees a toast in either case.
                           onFailure(-1, headers, rawJsonResponse, e);
                        }
                     }

                     @Override
                     public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
                        // A failed delete closes the dialog, unlike a failed add or update, which
                        // leave it open.
                        if (editDialog.isShowing()){
                           editDialog.cancel();
                        }
                        ToastUtils.showToast("删除记录失败，异常："+error.getMessage());
                     }
                  });
               }
            }).show();
            break;
         case R.id.submitView: //提交数据
            // The button label decides the mode: exactly "提交" adds, any other label updates
            // departmentId.
            final String submitName = submitView.getText().toString(); //提交按钮的文本
            // An empty company or sort field is sent as null; any other text is parsed as a Long.
            final Long companyId = TextUtils.isEmpty(companyView.getText())?null:Long.valueOf(companyView.getText().toString()); //所属公司
            // Name, phone and invite code come from the tags, which hold the full values, and
            // default to "" when no tag is set.
            final String departName = (String) (nameView.getTag()==null?"":nameView.getTag()) ; //部门名称
            final String departPhone = (String) (phoneView.getTag()==null?"":phoneView.getTag()); //联系方式
            final String inviteCode = (String) (inviteCodeView.getTag()==null?"":inviteCodeView.getTag()); //邀请码
            final Long sortNo = TextUtils.isEmpty(sortView.getText())?null:Long.valueOf(sortView.getText().toString()); //排序

            // The same id 4 guard as delete, checked before validation so no request is made for
            // it.
            if (departmentId!=null && departmentId.longValue()==4l){
               ToastUtils.showToast("为了大家都能预览系统，【演示部】不能修改，谢谢！");
               return;
            }
            // The name is the only required field; the checks run before the request, so nothing
            // is sent when it is empty.
            if (TextUtils.isEmpty(departName)){
               ToastUtils.showToast("部门名称不能为空！");
               return;
            }

            if (submitName.equals("提交")) { //添加部门
               ApiRequests.addDepartment(companyId,departName,departPhone,inviteCode,sortNo,new TextHttpResponseHandler() {
                  @Override
                  public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
                     try{
                        ResultBean<String> result = JsonUtils.getGson().fromJson(rawJsonResponse, new TypeToken<ResultBean<String>>(){}.getType());
                        // The list is reloaded only on an ok reply, but the dialog is closed and a
                        // non-empty server message shown either way.
                        if (result != null && result.isOk()){
                           DepartmentListFragment.this.refresh();
                        }
                        if (editDialog.isShowing()) {
                           editDialog.cancel();
                        }
                        if (result.getMessage() != null && !result.getMessage().isEmpty()){
                           ToastUtils.showToast(result.getMessage(), 0);
                        }
                     }catch (Exception e){
                        e.printStackTrace();
                        // A reply that cannot be parsed is reported through onFailure with status
                        // -1, leaving the dialog open.
                        onFailure(-1, headers, rawJsonResponse, e);
                     }
                  }

                  @Override
                  public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
                     ToastUtils.showToast("提交失败，失败信息："+error.getMessage());
                  }
               });
            } else {  //修改部门
               // Update sends departmentId from the last row click, together with the same fields
               // the add path sends.
               ApiRequests.updateDepartment(departmentId, companyId, departName, departPhone, inviteCode, sortNo, new TextHttpResponseHandler() {
                  @Override
                  public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
                     try{
                        ResultBean<String> result = JsonUtils.getGson().fromJson(rawJsonResponse, new TypeToken<ResultBean<String>>(){}.getType());
                        // Same handling as the add path: reload only when ok, close the dialog and
                        // show any non-empty message in both cases.
                        if (result != null && result.isOk()){
                           DepartmentListFragment.this.refresh();
                        }
                        if (editDialog.isShowing()) {
                           editDialog.cancel();
                        }
                        if (result.getMessage() != null && !result.getMessage().isEmpty()){
                           ToastUtils.showToast(result.getMessage(), 0);
                        }
                     }catch (Exception e){
                        e.printStackTrace();
                        onFailure(-1, headers, rawJsonResponse, e);
                     }
                  }

                  @Override
                  public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
                     ToastUtils.showToast("提交失败，失败信息："+error.getMessage());
                  }
               });
            }
            break;
         default:
            break;
      }
   }

   @Override
   //  渲染列表item,数据源
   protected BaseAdapter2<Company> createAdapter() {
      // The adapter is built with the activity and the base class's image loader; rows are Company
      // items.
      return new DepartmentAdapter(this.getActivity(), getImageLoader(), 2, "");
   }

   @Override
   //  列表数据的解析类型
   protected Type getResultType() {
      // Pages are parsed as ResultBean wrapping a PageBean of Company, the same type onDataLoaded
      // reads.
      return new TypeToken<ResultBean<PageBean<Company>>>(){}.getType();
   }

   @Override
   //  列表项类型
   protected Class<Company> getItemClass() {
      return Company.class;
   }

   @Override
   public void onItemLongClick(int position, long id) {

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only result code 2 shows the loading state and reloads; other results are ignored.
      if (resultCode == 2) {
         errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
         refresh();
      }
   }

   @Override
   public int getLayoutId() {
      return R.layout.fmt_department_list;
   }

   @Override
   protected boolean hasPaging() {
      // Paging on is what makes loadPage ask for next-page tokens after the first page.
      return true;
   }

   /**
    * Handles both filtered actions the same way: it reloads while logged in and otherwise shows
    * the "未登录" error in the empty layout, as loadPage does.
    */
   private class SessionReceiver extends BroadcastReceiver {

      @Override
      public void onReceive(Context context, Intent intent) {
         //更新界面的数据
         if (AccountManager.isLoggedIn()) {
            DepartmentListFragment.this.errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            DepartmentListFragment.this.refresh();
         } else {
            DepartmentListFragment.this.errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            DepartmentListFragment.this.errorView.setErrorMessage("未登录");
         }
      }


   }
}
