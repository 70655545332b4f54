/*
 * Shows a paged list of car bookings and a pop-up detail dialog for viewing, creating, editing,
 * approving, rejecting or cancelling one booking, switched between applicant and audit mode by the
 * "isAudit" argument. Tapping a row or receiving a "car" ActionEvent builds the dialog through
 * createDetailDialog and fills its views. Text fields are edited in InputDataActivity, and the
 * edited value comes back as a FieldUpdateEvent that is routed through viewsById. Dialog buttons
 * end up in onClick, which either validates and sends a booking request or opens a confirm dialog
 * for reject or cancel. On a successful response the dialog closes and the list reloads.
 */
package com.dorvolio.app.improve.daguanjia;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.a.a.d.c_2;

import com.google.gson.reflect.TypeToken;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.daguanjia.dto.CarReservation;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.event.FieldUpdateEvent;
import com.dorvolio.app.improve.event.LoginStateEvent;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.ui.empty.EmptyLayout;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener for every dialog view and its own item listener for the
 * adapter, so onClick and onItemClick carry all the dialog logic. Editable text views show at most
 * eight characters plus an ellipsis and keep the full value in their tag; submit and reject read
 * the tag, not the visible text.
 */
public class CarApplyFragment extends BaseListFragment<CarReservation> implements  BaseAdapter2.ItemActionListener{

    /**
     * Maps a layout view id to the dialog TextView that shows that field, so a FieldUpdateEvent
     * carrying the id can find its view. The entries are overwritten each time createDetailDialog
     * builds a new dialog.
     */
    private Map<Integer,TextView> viewsById = new HashMap<>();

    private TextView nameView;// 申请人
    private TextView destinationView;// 目的地
    private TextView purposeView; //事由
    private TextView peopleCountView;// 人数
    private TextView startTimeView; //出发时间
    private TextView endTimeView; //返回时间
    private TextView statusView;
    /**
     * Id of the booking shown in the dialog; null means the dialog is filling in a new booking,
     * which makes submit call subscribeCar instead of modifyCarBook and skips the remark update.
     */
    private Long applyId;
    private String lastTitle="";
    private LinearLayout detailLayout;
    private TextView reasonView; //审批意见
    private TextView reasonTextView; //备注
    private TextView confirmButton;
    private TextView submitButton; //请求 ，提交按钮
    /**
     * Row last opened by onItemClick; it is not cleared when a new-booking dialog opens, so
     * readers check applyId first.
     */
    private CarReservation selectedItem;
    /**
     * True in audit mode, where submit opens CarAssignActivity and the cancel button rejects the
     * booking instead of cancelling it.
     */
    private boolean audit=false;
    private LinearLayout rejectLayout;

    /**
     * Reads the mode flag; Bundle.getBoolean returns false when "isAudit" is missing, so the
     * fragment defaults to applicant mode.
     */
    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        audit =args.getBoolean("isAudit");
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the ButterKnife bindings made on this
        // root.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so login, "car" action and
     * field-update events reach the fragment for its whole lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Routes item taps and long taps from the adapter to onItemClick and onItemLongClick
        // below.
        adapter.setItemActionListener(this);
    }


    /**
     * Starts the first load as soon as the view exists, then stores false under the
     * "reqTagFirstPage" key.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the login state changes, a logged-in user gets a loading view and a reload, while a
     * logged-out user gets the error view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginStateEvent event) {
        if (AccountManager.isLoggedIn()) {
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        } else {
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            errorView.setErrorMessage("");
        }
    }

    /**
     * Called by the base list for each page; without a login no request is sent and the error view
     * is shown instead.
     */
    @Override
    protected void loadPage() {
        if (AccountManager.isLoggedIn()) {

            // The first page sends an empty token, and later pages send the next-page token from
            // the previous PageBean response.
            final String nextToken = isFirstPage ? "" : pageBean.getNextPageToken();
            // Both modes send the same listing request with the shared responseHandler, which
            // hands the parsed page to onDataLoaded.
            if(audit)
               ApiRequests.listAllCarBooks(nextToken,responseHandler);
            else
                ApiRequests.listAllCarBooks(nextToken,responseHandler);
        } else {
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            errorView.setErrorMessage("");
        }
    }

    @Override
    protected void onDataLoaded(ResultBean<PageBean<CarReservation>> resultBean) {
        super.onDataLoaded(resultBean);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }


    @Override
    public void onItemLongClick(int position, long id) {

    }

    /**
     * Opens the detail dialog for the tapped row, copies the booking into its views and picks
     * button visibility from the mode, the booking status and the current user.
     */
    @Override
    public void onItemClick(int position,long id){
        CarReservation item = adapter.getItem(position);
        if(item ==null)
            return;
        // The dialog must be created before the views are filled, because createDetailDialog
        // reassigns every view field to the new dialog; filling them first would write into the
        // previous dialog.
        createDetailDialog().show();
        applyId = item.getId();
        selectedItem =item;
        // Destination, purpose and remark show an abbreviated text but keep the full string in the
        // tag, which submit later sends unchanged.
        destinationView.setText(abbreviate(item.getDestination()));
            destinationView.setTag(item.getDestination());
        purposeView.setText(abbreviate(item.getResion()));
            purposeView.setTag(item.getResion());
        reasonTextView.setText(abbreviate(item.getRemark()));
            reasonTextView.setTag(item.getRemark());
        // A null member count shows as an empty text, which makes an applicant's submit stop at
        // the people-count check.
        peopleCountView.setText(item.getMembers()==null?"":item.getMembers().toString());
        startTimeView.setText(c_2.a(item.getStartTime(),"yyyy-MM-dd HH:mm"));
        endTimeView.setText(c_2.a(item.getEndTime(),"yyyy-MM-dd HH:mm"));
        // The name row shows the department name and the applicant's name joined by a hyphen; in
        // audit mode this text becomes the start of the title passed to CarAssignActivity.
        nameView.setText(item.getDeptName()+"-"+item.getUser().getName());
        lastTitle =item.getDeptName();
        confirmButton.setVisibility(View.VISIBLE);
        // In audit mode a rejected booking hides both action buttons, and every other status shows
        // them.
        if(audit){
            submitButton.setText("");
            confirmButton.setText("");
            if(item.getStatus().equals("REJECT")){
                 submitButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            }else{
                 submitButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);

            }

            if(item.getStatus().equals("AGREE") && !TextUtils.isEmpty(item.getCarNum()))
                submitButton.setText("");
            else
                submitButton.setText("");

        }else{
            submitButton.setText("");
            confirmButton.setText("");
            // In applicant mode the reject-reason row is shown only for a rejected booking, so the
            // applicant can read why.
            if(item.getStatus().equals("REJECT")){
                rejectLayout.setVisibility(View.VISIBLE);
            }else{
                rejectLayout.setVisibility(View.GONE);
            }

            // only the applicant or a user of type "1" can act on the booking
            if(item.getUser().getId() == AccountManager.getCurrentUser().getId() || "1".equals(AccountManager.getCurrentUser().getUserType())){
                submitButton.setVisibility(View.VISIBLE);

                confirmButton.setVisibility(View.VISIBLE);

            }else{
                confirmButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);

            }


        }

    }


    /**
     * A "car" ActionEvent opens a blank booking form in applicant mode, or re-shows the reject
     * controls in audit mode; any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(ActionEvent event) {
         if (!"car".equals(event.getType())) return;
         if(!audit){
             // A dialog that is already showing is left alone, so a repeated event does not stack
             // a second form over it.
             if (detailDialog == null || !detailDialog.isShowing()){
                 createDetailDialog().show();
                 // Clearing applyId marks the form as a new booking, so submit will call
                 // subscribeCar and remark edits are not sent to the server.
                 applyId = null;
             String name = AccountManager.getCurrentUser().getName();
             nameView.setText(name);
             // A new booking has nothing to cancel, so the cancel button and the reject-reason row
             // are hidden.
             confirmButton.setVisibility(View.GONE);
                 rejectLayout.setVisibility(View.GONE);

         }}else if (detailDialog != null){
             // The audit branch only changes visibility on a dialog that already exists; it builds
             // nothing.
             confirmButton.setVisibility(View.VISIBLE);
             rejectLayout.setVisibility(View.VISIBLE);

         }

    }

    /**
     * Receives a value edited in InputDataActivity, shows it abbreviated in the matching dialog
     * view, and stores the full value in the view's tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(FieldUpdateEvent event) {
        // Events whose tag does not match are ignored.
        if (!"".equals(event.getTag())) return;
        // The event's view id is the id that onClick passed to InputDataActivity, which is also
        // the key createDetailDialog used in viewsById; an unknown id finds no view and does
        // nothing.
        final TextView textView = viewsById.get(event.getViewId());
        if (textView != null) {

            String valueStr = event.getValue();
            // Same eight-character rule as abbreviate: an 11-character value like "Main office" is
            // shown as "Main off...".
            String value = TextUtils.isEmpty(valueStr) ? "" : valueStr.substring(0, valueStr.length() > 8 ? 8 : valueStr.length());
            textView.setText(valueStr.length() > 8 ? value + "..." : value);
            textView.setTag(valueStr);
            // Only remark edits on an existing booking are saved at once; new bookings and other
            // fields are sent only when the user presses submit.
            if(event.getViewId() == R.id.tv_apply_reason){
                if(applyId !=null)
                    ApiRequests.updateCarRemark(applyId,valueStr, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showToast(""+throwable.getMessage(),0);    }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean<String>>() {}.getType();
                                ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                                if(resultBean.getMessage() !=null && resultBean.getMessage()!="")
                                    ToastUtils.showToast(resultBean.getMessage(),0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A response that cannot be parsed goes to onFailure with status
                                // -1, so the user sees the exception message as a toast.
                                onFailure(-1,headers,responseString,e);
                            }

                        }
                    });

            }
        }

    }


    /**
     * Null or empty input gives an empty string; longer input keeps its first eight characters and
     * adds "...", so "Riverside Park" (14 characters) becomes "Riversid...".
     */
    private String abbreviate(String label){
        if(label ==null)
            return "";
        String value = TextUtils.isEmpty(label) ? "" : label.substring(0, label.length() > 8 ? 8 : label.length());
        return label.length() > 8 ?value + "...":value;
    }

    /**
     * Splits the view text at colons and passes the piece before the first colon and the piece
     * after it to the time picker; "09:30" gives "09" and "30". The text must contain a colon, or
     * index 1 does not exist.
     */
    public void editFieldValue(TextView view) {
        String datetime = view.getText().toString();
        String date = datetime.split(":")[0];
        String time = datetime.split(":")[1];
        PickerDialogs.showTimePicker(getActivity(), view, date, time);
    }

    /**
     * Single handler for every clickable view in the detail dialog; field rows open an editor or
     * picker, and the three buttons close, submit or cancel/reject.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each text row opens InputDataActivity with its own view id, a 200 limit and the full
            // value from the tag; the boolean argument depends on the mode.
            case R.id.tv_operation_source_address:
                if(audit)
                    InputDataActivity.startInput(getActivity(), destinationView.getId(), "", 200,(String) destinationView.getTag(),true,"");
                else
                    InputDataActivity.startInput(getActivity(), destinationView.getId(), "", 200,(String) destinationView.getTag(),false,"");

                break;
            // The reject-reason row edits reasonView, whose tag is what rejectCar sends; its
            // boolean argument is the reverse of the destination row's.
            case R.id.ll_reason:
                if(audit)
                    InputDataActivity.startInput(getActivity(), reasonView.getId(), "", 200,(String) reasonView.getTag(),false,"");
                else
                    InputDataActivity.startInput(getActivity(), reasonView.getId(), "", 200,(String) reasonView.getTag(),true,"");

                break;
            // The remark row passes false in audit mode, for a new booking, or when the current
            // user owns the selected booking, and true otherwise. Checking applyId first keeps a
            // stale selectedItem from deciding the new-booking case.
            case R.id.tv_approval_reason2:
                if(audit)
                    InputDataActivity.startInput(getActivity(), reasonTextView.getId(), "", 200,(String) reasonTextView.getTag(),false,"");
                else
                {

                    if(applyId ==null)
                        InputDataActivity.startInput(getActivity(), reasonTextView.getId(), "", 200,(String) reasonTextView.getTag(),false,"");

                    else if(selectedItem!=null && selectedItem.getUser().getId() ==AccountManager.getCurrentUser().getId())
                        InputDataActivity.startInput(getActivity(), reasonTextView.getId(), "", 200,(String) reasonTextView.getTag(),false,"");
                    else
                        InputDataActivity.startInput(getActivity(), reasonTextView.getId(), "", 200,(String) reasonTextView.getTag(),true,"");
                }

                break;
            case R.id.tv_operation_source_matter:
                if(audit)
                    InputDataActivity.startInput(getActivity(), purposeView.getId(), "", 200,(String) purposeView.getTag(),true,"");
                else
                    InputDataActivity.startInput(getActivity(), purposeView.getId(), "", 200,(String) purposeView.getTag(),false,"");
                break;
            // The start and end rows use the same date-time picker, told apart by the numbers 1
            // and 2, and read back from the same "yyyy-MM-dd HH:mm" text that submit parses.
            case R.id.ll_start_time:
                PickerDialogs.showDateTimePicker(getActivity(), startTimeView, startTimeView.getText().toString(),
                        1);
                break;
            case R.id.ll_backtime:
                PickerDialogs.showDateTimePicker(getActivity(), endTimeView, endTimeView.getText().toString(),
                        2);
                break;
            case R.id.dialog_detail_close://关闭
                if (detailDialog.isShowing()) detailDialog.cancel();
                break;
            // Submit needs a login. Audit mode hands the booking to CarAssignActivity, and
            // applicant mode validates the form and then creates or modifies the booking.
            case R.id.dialog_detail_submit:
                if(!AccountManager.isLoggedIn()){
                    ToastUtils.showToast("请登陆后再进行本操作！");
                    return;
                }
                // The button text is read here but not used by either branch below.
                String buttontext =submitButton.getText().toString();
                //审核页面
                if(audit) {
                    // Builds a short summary from fixed positions in "yyyy-MM-dd HH:mm":
                    // characters 8–10 are the day and 11–16 the time. A start on day 07 at 08:30
                    // and an end at 17:00 give 07, 08:30, ~17:00 and then the shown destination.
                    // Both time texts need at least 16 characters.
                    String remark ="";
                    String startTime =startTimeView.getText().toString();
                    String endTime =endTimeView.getText().toString().substring(11,16);
                    remark += startTime.substring(8,10)+""+startTime.substring(11,16)+"~"+endTime+""+this.destinationView.getText().toString();
                    // The title is the name row text, a hyphen and the people count; the last
                    // argument is the date part of the start time.
                    String title = nameView.getText().toString()+"-"+peopleCountView.getText().toString()+"";
                    CarAssignActivity.start(getActivity(),applyId,title,remark,startTime.substring(0,10));

                }else{

                // Full values come from the tags, not the abbreviated texts; a tag never set
                // becomes an empty string and fails the checks below.
                String destinationaddress = this.destinationView.getTag() ==null?"":(String) this.destinationView.getTag();
                String purposecontent = this.purposeView.getTag() ==null?"":(String) this.purposeView.getTag();
                String remark = this.reasonTextView.getTag() ==null?"":(String) this.reasonTextView.getTag();
                String peoplenumber = peopleCountView.getText().toString();
                String backTime = endTimeView.getText().toString();
                String startTime =startTimeView.getText().toString();
                // The checks run in order and stop at the first failure with a toast: destination,
                // purpose, people count, start, end, start after end, and start before now. Equal
                // start and end times pass.
                if(TextUtils.isEmpty(destinationaddress)) {
                    ToastUtils.showToast("目的地不能为空！");
                    return;
                }
                if(TextUtils.isEmpty(purposecontent)) {
                    ToastUtils.showToast("事由不能为空！");
                    return;
                }
                if(TextUtils.isEmpty(peoplenumber)) {
                    ToastUtils.showToast("人数不能为空！");
                    return;
                }
                if(TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("开始时间不能为空！");
                    return;
                }
                if(TextUtils.isEmpty(backTime)) {
                    ToastUtils.showToast("结束时间不能为空！");
                    return;
                }
                if(c_2.a(startTime,"yyyy-MM-dd HH:mm").after(c_2.a(backTime,"yyyy-MM-dd HH:mm"))) {
                    ToastUtils.showToast("结束时间不能大于开始时间！");
                    return;
                }
                if(c_2.a(startTime,"yyyy-MM-dd HH:mm").before(new Date())) {
                    ToastUtils.showToast("预约时间不能小于当前时间！");
                    return;
                }
                // applyId decides between creating a booking and modifying the one opened from the
                // list.
                if (applyId == null)
                    ApiRequests.subscribeCar(destinationaddress, purposecontent, peoplenumber, startTime, backTime,remark, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // The list reloads only when the result is OK, but the dialog closes
                            // whenever parsing succeeds, so a failed save loses the form and only
                            // the server message remains.
                            try {
                                Type type = new TypeToken<ResultBean<String>>() {}.getType();
                                ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                                if(resultBean !=null && resultBean.isOk())
                                    refresh();
                                if (detailDialog.isShowing()) detailDialog.cancel();
                                if(resultBean.getMessage() !=null && resultBean.getMessage()!="")
                                    ToastUtils.showToast(resultBean.getMessage(),0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse error, including a null result reaching getMessage, goes
                                // to onFailure and shows the exception message.
                                onFailure(-1,headers,responseString,e);   }
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showToast(""+throwable.getMessage());    }
                        });
                else
                    ApiRequests.modifyCarBook(applyId,destinationaddress, purposecontent, peoplenumber, startTime, backTime, remark,new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean<String>>() {}.getType();
                                ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                                if(resultBean !=null && resultBean.isOk())
                                    refresh();
                                if (detailDialog.isShowing()) detailDialog.cancel();
                                if(resultBean.getMessage() !=null && resultBean.getMessage()!="")
                                    ToastUtils.showToast(resultBean.getMessage(),0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(-1,headers,responseString,e);   }  }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showToast("" + throwable.getMessage());
                        }
                        });}
                break;
            case R.id.ll_people_count:
                // The count is picked between the bounds 1 and 100 and written as text into
                // peopleCountView, which submit reads.
                PickerDialogs.showNumberPicker(getActivity(), peopleCountView,1,100);
                break;
            // The cancel button asks for confirmation first; audit mode then rejects the booking,
            // and applicant mode cancels it.
            case R.id.dialog_detail_cancel://取消
                if(audit){
                    ConfirmDialog.create(getActivity(),"",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The reject reason is the full text stored in reasonView's tag by
                            // onRemarkEvent; it is null if nothing was entered.
                            String remark = (String) reasonView.getTag();
                            ApiRequests.rejectCar(applyId,remark, new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    if (detailDialog.isShowing()) detailDialog.cancel();
                                    ToastUtils.showToast(""+throwable.getMessage());
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    try {
                                        Type type = new TypeToken<ResultBean<String>>() {}.getType();
                                        ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                                        // On an OK result the dialog closes, any message is shown
                                        // and the list reloads; otherwise only a non-empty message
                                        // is shown and the dialog stays open for another try.
                                        if(resultBean !=null && resultBean.isOk()) {
                                            if (detailDialog.isShowing()) detailDialog.cancel();
                                            if (resultBean.getMessage() != null)
                                                ToastUtils.showToast(resultBean.getMessage(), 0);
                                            refresh();
                                        } else if (resultBean.getMessage() != null && !"".equals(resultBean.getMessage()))
                                            ToastUtils.showToast(resultBean.getMessage(),0);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        onFailure(-1,headers,responseString,e);
                                    }
                                }
                            });
                        }
                    }).show();

                }else {
                    ConfirmDialog.create(getActivity(), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Uses the applyId of the booking opened from the list; the button is
                            // hidden for a new booking, so no cancel is sent without one.
                            ApiRequests.cancelCarBook(applyId, new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    // Unlike a failed save, a failed cancel closes the dialog
                                    // before showing the error.
                                    if (detailDialog.isShowing()) detailDialog.cancel();
                                    ToastUtils.showToast("" + throwable.getMessage());    }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    try {
                                        Type type = new TypeToken<ResultBean<String>>() {}.getType();
                                        ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                                        if (resultBean != null && resultBean.isOk()) {
                                            if (detailDialog.isShowing()) detailDialog.cancel();
                                            if (resultBean.getMessage() != null)
                                                ToastUtils.showToast(resultBean.getMessage(), 0);
                                            refresh();
                                        } else if (resultBean.getMessage() != null && !"".equals(resultBean.getMessage()))
                                            ToastUtils.showToast(resultBean.getMessage(), 0);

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

            default:
                break;
        }

    }

    /**
     * The row adapter receives 2 and an empty string as fixed arguments.
     */
    @Override
    protected BaseAdapter2<CarReservation> createAdapter() {
        return new CarApplyAdapter(getActivity(), getImageLoader(),2,"");
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<ResultBean<PageBean<CarReservation>>>(){}.getType();
    }

    @Override
    protected Class<CarReservation> getItemClass() {
        return CarReservation.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    /**
     * Enables loadPage calls beyond the first, which use the next-page token.
     */
    @Override
    protected boolean hasPaging() {
        return true;
    }


    /**
     * A result code of 2 from a started activity, such as CarAssignActivity, shows the loading
     * view and reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode ==2){
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
    } }

    Unbinder unbinder;
    /**
     * The dialog currently open or last built; it is replaced on each createDetailDialog call, and
     * the response handlers close whichever instance it points to when they run.
     */
    private LoadingDialog detailDialog;

    /**
     * Builds a new dialog on every call and rebinds all view fields and viewsById entries to it,
     * so callers must fill the views only after calling this.
     */
    private Dialog createDetailDialog(){
            detailDialog = new LoadingDialog(getActivity(), true);
            View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_car_edit, null, false);
            // In audit mode the destination, purpose, count and time rows get no click listener,
            // so the auditor cannot edit them; the buttons and the two reason rows stay clickable
            // in both modes.
            if(!audit){
                root.findViewById(R.id.tv_operation_source_address).setOnClickListener(this);
                root.findViewById(R.id.tv_operation_source_matter).setOnClickListener(this);
                root.findViewById(R.id.ll_people_count).setOnClickListener(this);
                root.findViewById(R.id.ll_start_time).setOnClickListener(this);
                root.findViewById(R.id.ll_backtime).setOnClickListener(this);
            }
            root.findViewById(R.id.dialog_detail_close).setOnClickListener(this);
            root.findViewById(R.id.dialog_detail_cancel).setOnClickListener(this);
            root.findViewById(R.id.dialog_detail_submit).setOnClickListener(this);
            root.findViewById(R.id.ll_reason).setOnClickListener(this);
            root.findViewById(R.id.tv_approval_reason2).setOnClickListener(this);
            nameView = root.findViewById(R.id.tv_driver);
            destinationView = root.findViewById(R.id.tv_operation_source);
            purposeView = root.findViewById(R.id.tv_operation_building);
            reasonTextView = root.findViewById(R.id.tv_apply_reason);
            peopleCountView = root.findViewById(R.id.people_count);
            startTimeView = root.findViewById(R.id.tv_start_time);
            endTimeView = root.findViewById(R.id.tv_backtime);
            detailLayout = root.findViewById(R.id.ll_purchase_detail);
            submitButton = root.findViewById(R.id.dialog_detail_submit);
            // The cancel button doubles as confirmButton, so hiding confirmButton hides the
            // cancel/reject action.
            confirmButton = root.findViewById(R.id.dialog_detail_cancel);
            reasonView = root.findViewById(R.id.tv_approval_reason);
            rejectLayout = root.findViewById(R.id.ll_reason);
            detailDialog.setContentView(root);
            // The keys are the layout ids, which equal each view's getId(), so the id onClick
            // passes to InputDataActivity comes back in FieldUpdateEvent under the same key.
            viewsById.put(R.id.tv_operation_source,destinationView);
            viewsById.put(R.id.tv_operation_building,purposeView);
            viewsById.put(R.id.tv_apply_reason,reasonTextView);
            viewsById.put(R.id.tv_approval_reason,reasonView);
            // After setContentView the inflated root has a parent inside the dialog, and that
            // parent is made transparent; if there is no parent, the step is skipped.
            ViewGroup ll = (ViewGroup) root.getParent();
            if (ll != null) {
                ll.setBackgroundResource(R.color.trans);
            }

            return detailDialog;

    }

}
