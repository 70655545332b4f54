/*
 * Shows a paged list of meal reservations loaded through ApiRequests.listAllFoodBook, and opens a
 * LoadingDialog form to view, create, edit, approve, reject or remove one. createDialog inflates a
 * new form on each call, stores its text views in fields and in viewsById, and routes every
 * clickable row to onClick. onItemClick fills the form from a list item, while an ActionEvent of
 * type "foodBook" opens an empty form for a new record. Field rows launch InputDataActivity, whose
 * answers come back as FieldUpdateEvent posts tagged "foodBook"; each answer is shown shortened
 * and kept in full in the view's tag, which submission reads. The "isAudit" argument switches the
 * two buttons between approve/reject and save/remove, and successful calls or local broadcasts
 * reload the list through refresh.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.a.a.d.c_2;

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
import com.dorvolio.app.improve.daguanjia.dto.MealReservation;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.main.InputDataActivity;
import com.dorvolio.app.improve.main.adapter.OptionItem;
import com.dorvolio.app.improve.widget.LoadingDialog;
import com.dorvolio.app.util.PickerDialogs;
import com.dorvolio.app.ui.empty.EmptyLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加餐记录列表
 */
public class FoodBookFragment extends BaseListFragment<MealReservation> implements BaseAdapter2.ItemActionListener {


    /**
     * Bound in createDialog to the layout_other row, which is also the row that opens the reason
     * input; in non-audit mode it is shown only for rejected items.
     */
    private LinearLayout rejectLayout;
    /**
     * The tv_confirm button: in audit mode it rejects the open record, otherwise it removes it,
     * both only after a ConfirmDialog is accepted.
     */
    private TextView confirmView;
    /**
     * The tv_submit button: in audit mode it approves the open record, otherwise it adds or
     * modifies one depending on orderId.
     */
    private TextView submitView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created and registered once in registerListener, guarded by the null check, and unregistered
     * in onDestroy.
     */
    private ActionReceiver receiver;
    /**
     * The form dialog most recently built by createDialog; each call replaces it, and network
     * callbacks close whichever one is current.
     */
    private LoadingDialog dialog;

    /**
     * Form views, reassigned on every createDialog call so they always point into the newest
     * dialog; text holds the shortened display value, the tag holds the full value that tv_submit
     * sends.
     */
    private TextView nameView;
    private TextView infoView;
    private TextView contactView;
    private TextView peopleCountView;
    private TextView remarkView;
    private TextView dateView;
    private TextView timeSlotView;
    private TextView menuView;
    private TextView requirementView;
    private TextView extraView;

    /**
     * Id of the record open in the form; null means a new record, which makes tv_submit call
     * addFoodBook instead of modifyFoodBook.
     */
    private Long orderId;

    /**
     * Maps the view ids handed to InputDataActivity back to the form views, so a FieldUpdateEvent
     * can find its target; each createDialog overwrites the entries with the new dialog's views.
     */
    private Map<Integer, TextView> viewsById = new HashMap<>();


    /**
     * True when the fragment lists records for review; it changes loading, button visibility and
     * which requests the buttons send.
     */
    private boolean audit = false;


    /**
     * Reads the review flag from the arguments; Bundle.getBoolean returns false when "isAudit" is
     * absent, so the default is the non-audit mode.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        audit = arguments.getBoolean("isAudit");
    }

    @Override
    protected void restoreState(Bundle arguments) {
        super.restoreState(arguments);
    }



    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    /**
     * Makes this fragment the adapter's item listener so taps reach onItemClick, and listens for
     * the "finish all" and logout local broadcasts that trigger a reload or an error state.
     */
    @Override
    public void registerListener() {
        super.registerListener();
        adapter.setItemActionListener(this);
        if (receiver == null) {
            receiver = new ActionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("daguanjia.dorvolio.action.finish.all");
            filter.addAction("com.icelue.action.LOGOUT");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);

        }


    }

    /**
     * Starts the first load as soon as the view exists, then stores false under "reqTagFirstPage"
     * through ToastUtils.putBoolean.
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
        // Releases the ButterKnife binding made in onCreateView, once per created view.
        unbinder.unbind();

    }


    /**
     * Undoes the receiver registration from registerListener and the EventBus registration from
     * onCreate.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);

        }
        EventBus.getDefault().unregister(this);

    }


    /**
     * Lets the base class inflate fragment_list, then binds ButterKnife to that view and keeps the
     * Unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }


    /**
     * Requests one page: an empty token for the first page, otherwise the next-page token from the
     * last PageBean; the response goes to the base class responseHandler and is parsed with
     * getResultType.
     */
    @Override
    protected void loadPage() {
        if (AccountManager.isLoggedIn()) {
            String token = isFirstPage ? "" : pageBean.getNextPageToken();

            if(audit){
                ApiRequests.listAllFoodBook( token, responseHandler);

            }else{
                ApiRequests.listAllFoodBook( token, responseHandler);

            }
        } else {
            // Without a logged-in account no request is sent and the empty layout shows the
            // network error state instead.
            errorView.setErrorType(EmptyLayout.NETWORK_ERROR);
            errorView.setErrorMessage("");
        }

    }


    @Override
    protected void onDataLoaded(ResultBean<PageBean<MealReservation>> result) {
        super.onDataLoaded(result);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }


    /**
     * Opens the form for the tapped record; null items are ignored.
     */
    @Override
    public void onItemClick(int position, long id) {
        MealReservation item = adapter.getItem(position);
        if(item == null){
            return;
        }

        // The dialog must be created before filling, because createDialog reassigns every view
        // field; filling first would write into the previous dialog's views.
        createDialog().show();
        orderId = item.getId();
        // Each field shows at most eight characters and keeps the full value in its tag; for
        // example a reason of ten characters shows its first eight plus "..." while the tag holds
        // all ten.
        nameView.setText(shorten(item.getUser().getName()));
        contactView.setText(shorten(item.getResion()));
        contactView.setTag(item.getResion());
        // People count is stored as plain text with no tag, because tv_submit parses this text
        // with Long.valueOf; a null count leaves it empty, which later fails the count check.
        peopleCountView.setText(item.getMembers()==null?"":item.getMembers().toString());
        remarkView.setText(shorten(item.getOtherTime()));
        remarkView.setTag(item.getOtherTime());
        dateView.setText(shorten(item.getFoodDate()));
        dateView.setTag(item.getFoodDate());
        timeSlotView.setText(shorten(item.getFoodTime()));
        timeSlotView.setTag(item.getFoodTime());
        menuView.setText(shorten(item.getStatus()));
        menuView.setTag(item.getStatus());
        requirementView.setText(shorten(item.getRejectResion()));
        requirementView.setTag(item.getRejectResion());

        // Confirm starts visible; the branches below hide it where the record or user does not
        // allow the action.
        confirmView.setVisibility(View.VISIBLE);

        // Review mode: a "REJECT" record hides both buttons; an "AGREE" record hides only approve,
        // leaving reject visible; any other status shows both.
        if(audit){
            submitView.setText("");
            confirmView.setText("");
            if(item.getStatus().equals("REJECT")){
                submitView.setVisibility(View.GONE);
                confirmView.setVisibility(View.GONE);

            }else{
                submitView.setVisibility(View.VISIBLE);
                confirmView.setVisibility(View.VISIBLE);
            }
            if(item.getStatus().equals("AGREE")){
                submitView.setVisibility(View.GONE);
            }
        }else {
            submitView.setText("");
            confirmView.setText("");
            if(item.getStatus().equals("REJECT")){
                rejectLayout.setVisibility(View.VISIBLE);
            }else{
                rejectLayout.setVisibility(View.GONE);
            }
            if(item.getUser().getId() == (AccountManager.getCurrentUser().getId()) || "1".equals(AccountManager.getCurrentUser().getUserType())){
                submitView.setVisibility(View.VISIBLE);
                confirmView.setVisibility(View.VISIBLE);

            }else {
                submitView.setVisibility(View.GONE);
                confirmView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemLongClick(int position, long id) {

    }


    /**
     * Reacts only to ActionEvent posts whose type is "foodBook"; others return at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent event) {

        if (!"foodBook".equals(event.getType())) {
            return;
        }
        if(!audit){
            // Opens a blank form only when none is showing, so repeated events do not stack
            // dialogs.
            if (dialog == null || !dialog.isShowing()) {
                createDialog().show();
                // Clearing orderId makes the next submit create a new record rather than modify
                // the one last opened from the list.
                orderId = null;
                String userName = AccountManager.getCurrentUser().getName();
                nameView.setText(userName);

                // A new record has nothing to remove and no rejection reason, so the confirm
                // button and reason row are hidden.
                confirmView.setVisibility(View.GONE);
                rejectLayout.setVisibility(View.GONE);
            }
        }else {
            // In review mode no form is created; only the current form views get the confirm
            // button and reason row shown again.
            confirmView.setVisibility(View.VISIBLE);
            rejectLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Receives answers from InputDataActivity; only events tagged "foodBook" with a view id known
     * to viewsById change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected( FieldUpdateEvent event) {
        if(!"foodBook".equals(event.getTag())){
            return;
        }
        TextView textView = viewsById.get(event.getViewId());
        if (textView != null) {

            // Select answers show the chosen names but store the chosen values in the tag; other
            // answers use the same value for both.
            if ("Select".equals(event.getInputType())) {
                //普通选择，使用value作为值
                String selectedText = event.getSelectedNames();
                // Display text is cut to eight characters with "..." appended when longer; for
                // example "ABCDEFGHIJ" shows "ABCDEFGH..." while the tag keeps "ABCDEFGHIJ".
                selectedText = TextUtils.isEmpty(selectedText) ? "" : selectedText.substring(0, selectedText.length() > 8 ? 8 : selectedText.length());
                textView.setText(event.getSelectedNames().length() > 8 ? selectedText + "..." : selectedText);

                textView.setTag(event.getSelectedValues());
            } else {
                String text = event.getValue();
                text = TextUtils.isEmpty(text) ? "" : text.substring(0, text.length() > 8 ? 8 : text.length());
                textView.setText(event.getValue().length() > 8 ? text + "..." : text);
                textView.setTag(event.getValue());

            }

        }
    }

    /**
     * Returns "" for null, the text itself for eight characters or fewer, and the first eight plus
     * "..." otherwise; "12345678" stays as is, "123456789" becomes "12345678...".
     */
    private String shorten(String content) {
        if (content == null) {
            return "";
        }
        String shortened = TextUtils.isEmpty(content) ? "" : content.substring(0, content.length() > 8 ? 8 : content.length());
        return content.length() > 8 ? shortened + "..." : shortened;
    }

    /**
     * Splits the view's current text on ":" to preset the time picker; "08:30" gives hour "08" and
     * minute "30", while text without a colon has no second part and the index 1 access throws.
     */
    public void showChoiceDialog(final TextView mTextView) {
        String time = mTextView.getText().toString();
        String mHour = time.split(":")[0];
        String mMinute = time.split(":")[1];
        PickerDialogs.showTimePicker(getActivity(),mTextView, mHour, mMinute);
    }


    /**
     * Single click handler for every row and button wired in createDialog, dispatched by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Builds seven date options starting today: the first pass does not advance the
            // calendar, so i = 0 is today and i = 6 is six days later.
            case R.id.layout_meal_date: //加餐日期
                final ArrayList<OptionItem> dayList = new ArrayList<>();
                //	获取前7个加餐日期
                Calendar calendar = Calendar.getInstance();
                for (int i = 0; i < 7; i++) {
                    if (i > 0) {
                        calendar.add(Calendar.DATE, 1);
                    }
                    int weekday = calendar.get(Calendar.DAY_OF_WEEK);
                    String mealDate = c_2.a(calendar.getTime(), "");
                    String weekText = "";
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each case
                    // picks the label for one weekday.
                    switch (weekday) {
                        case 1: //星期日
                            weekText = "";
                            break;
                        case 2: //星期一
                            weekText = "";
                            break;
                        case 3: //星期二
                            weekText = "";
                            break;
                        case 4: //星期三
                            weekText = "";
                            break;
                        case 5: //星期四
                            weekText = "";
                            break;
                        case 6: //星期五
                            weekText = "";
                            break;
                        case 7: //星期六
                            weekText = "";
                            break;
                    }
                    // The option label wraps the first c_2.a result in brackets after the weekday
                    // label; the option value is the c_2.a result for the "yyyy-MM-dd" pattern and
                    // becomes dateView's tag.
                    mealDate = weekText + "(" + mealDate + ")";
                    dayList.add(new OptionItem(mealDate, c_2.a(calendar.getTime(), "yyyy-MM-dd")));

                }
                // Passes the current tag as the preselected value and "foodBook" as the tag, so
                // the answer returns through onItemSelected to dateView.
                InputDataActivity.startSelect(getActivity(),dateView.getId(), "", dayList, (String) dateView.getTag(), audit,"foodBook");


                break;
            // Three time-slot options whose label and value are the same string.
            case R.id.layout_meal_time://加餐时段
                ArrayList<OptionItem> timeList = new ArrayList<>();
                String[] items0 = new String[]{"", "", ""};
                for (int i = 0; i < items0.length; i++) {
                    timeList.add(new OptionItem(items0[i], items0[i]));
                }

                InputDataActivity.startSelect(getActivity(),
                        timeSlotView.getId(),
                        "",
                        timeList
                        , (String) timeSlotView.getTag()
                        , audit,"foodBook");

                break;
            // Opens text input for the contact row, passing the current tag as the starting value
            // and audit as the boolean flag.
            case R.id.layout_contact://联系方式
                if (audit) {
                    InputDataActivity.startInput(getActivity(), this.contactView.getId()
                            , ""
                            , 100
                            , (String) this.contactView.getTag()
                            , true
                            , "foodBook");
                } else {
                    InputDataActivity.startInput(getActivity(), this.contactView.getId()
                            , ""
                            , 100
                            , (String) this.contactView.getTag()
                            , false
                            , "foodBook");
                }

                break;
            // Same input call with the extra "Long" input type; the answer lands in
            // peopleCountView and is later parsed with Long.valueOf.
            case R.id.tv_meal_desc://  人     数
                if (audit) {
                    InputDataActivity.startInput(getActivity(), peopleCountView.getId()
                            , ""
                            , 20
                            , (String) peopleCountView.getTag()
                            , true
                            , "Long"
                            ,"foodBook");

                } else {
                    InputDataActivity.startInput(getActivity(), peopleCountView.getId()
                            , ""
                            , 20
                            , (String) peopleCountView.getTag()
                            , false
                            , "Long"
                            ,"foodBook");
                }

                break;
            // Opens text input for the remark, with audit as the boolean flag.
            case R.id.layout_remark:
                if (audit) {
                    InputDataActivity.startInput(getActivity(), remarkView.getId()
                            , ""
                            , 100
                            , (String) remarkView.getTag()
                            , true
                            ,"foodBook");
                } else {
                    InputDataActivity.startInput(getActivity(), remarkView.getId()
                            , ""
                            , 100
                            , (String) remarkView.getTag()
                            , false
                            ,"foodBook");
                }


                break;
            // Opens text input for the reason row; unlike the other rows the boolean passed is the
            // negation of audit.
            case R.id.layout_other:

                if (audit) {
                    InputDataActivity.startInput(getActivity(), requirementView.getId()
                            , ""
                            , 200
                            , (String) requirementView.getTag()
                            , false
                            ,"foodBook");
                } else {
                    InputDataActivity.startInput(getActivity(), requirementView.getId()
                            , ""
                            , 200
                            , (String) requirementView.getTag()
                            , true
                            ,"foodBook");
                }


                break;
            // Closes the form without sending anything.
            case R.id.btn_confirm:
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                break;
            // Both branches wait for the ConfirmDialog positive click before sending the request
            // for orderId.
            case R.id.tv_confirm:
                if(audit){
                    ConfirmDialog.create(getActivity(), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The reason comes from requirementView's tag, so it is whatever the
                            // reason input last returned or the value loaded by onItemClick.
                            String reason = (String) requirementView.getTag();
                            ApiRequests.foodBookReject(orderId, reason, new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    if (FoodBookFragment.this.dialog.isShowing()) {
                                        FoodBookFragment.this.dialog.cancel();
                                    }
                                    ToastUtils.showToast("" + throwable.getMessage());
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String response) {
                                    // On an ok result the form closes, any server message is
                                    // toasted and the list reloads; on a not-ok result a non-empty
                                    // message is toasted and the form stays open.
                                    try {
                                        ResultBean resultBean2 = JsonUtils.getGson().fromJson(response, new TypeToken<ResultBean<String>>() {
                                        }.getType());
                                        if (resultBean2 != null && resultBean2.isOk()) {
                                            if (FoodBookFragment.this.dialog.isShowing()) {
                                                FoodBookFragment.this.dialog.cancel();
                                            }
                                            if (resultBean2.getMessage() != null) {
                                                ToastUtils.showToast(resultBean2.getMessage(), 0);
                                            }
                                            refresh();
                                        } else if (resultBean2.getMessage() != null && !"".equals(resultBean2.getMessage())) {
                                            ToastUtils.showToast(resultBean2.getMessage(),0);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        onFailure(-1,headers,response,ex);
                                    }
                                }
                            });
                        }
                    }).show();
                }else {
                    ConfirmDialog.create(getActivity(), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Removal sends only orderId and handles the response exactly like the
                            // reject branch above.
                            ApiRequests.removeFoodBook(orderId, new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    if (FoodBookFragment.this.dialog.isShowing()) {
                                        FoodBookFragment.this.dialog.cancel();
                                    }
                                    ToastUtils.showToast("" + throwable.getMessage());
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String response) {
                                    try {
                                        ResultBean resultBean2 = JsonUtils.getGson().fromJson(response, new TypeToken<ResultBean<String>>() {
                                        }.getType());
                                        if (resultBean2 != null && resultBean2.isOk()) {
                                            if (FoodBookFragment.this.dialog.isShowing()) {
                                                FoodBookFragment.this.dialog.cancel();
                                            }
                                            if (resultBean2.getMessage() != null) {
                                                ToastUtils.showToast(resultBean2.getMessage(), 0);
                                            }
                                            refresh();
                                        } else if (resultBean2.getMessage() != null && !"".equals(resultBean2.getMessage())) {
                                            ToastUtils.showToast(resultBean2.getMessage(),0);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        onFailure(-1,headers,response,ex);
                                    }
                                }
                            });
                        }
                    }).show();

                }
                break;
            // Gathers the form's tags, treating a null tag as "", and validates before any
            // request.
            case R.id.tv_submit:
                if (!AccountManager.isLoggedIn()) {
                    ToastUtils.showToast("请登陆后再进行本操作！");
                    return;
                }
                final String submitText = submitView.getText().toString();
                final String resion = this.contactView.getTag() == null ? "" : (String) this.contactView.getTag();
                // The count is read from the view text, not the tag; an empty text gives null, and
                // text that is not a number makes Long.valueOf throw.
                final Long member = TextUtils.isEmpty(peopleCountView.getText()) ? null : Long.valueOf(peopleCountView.getText().toString());
                final String otherTime = remarkView.getTag() == null ? "" : (String) remarkView.getTag();
                final String foodDate = dateView.getTag() == null ? "" : (String) dateView.getTag();
                final String foodTime = timeSlotView.getTag() == null ? "" : (String) timeSlotView.getTag();
                final String status = menuView.getTag() == null ? "" : (String) menuView.getTag();
                final String rejectResion = requirementView.getTag() == null ? "" : (String) requirementView.getTag();
                // Checks run in order count, date, time; the first one missing shows its toast and
                // stops the submit.
                if(member==null){
                    ToastUtils.showToast("人数不能为空！");
                    return;
                }
                if(TextUtils.isEmpty(foodDate)){
                    ToastUtils.showToast("加餐日期不能为空！");
                    return;
                }

                if(TextUtils.isEmpty(foodTime)){
                    ToastUtils.showToast("加餐时段不能为空！");
                    return;
                }
                // Approval sends only orderId; the gathered fields are not part of this request.
                if(audit){
                    ApiRequests.agreeFoodBook(orderId, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            if (FoodBookFragment.this.dialog.isShowing()) {
                                FoodBookFragment.this.dialog.cancel();
                            }
                            ToastUtils.showToast("" + throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String response) {
                            try {
                                ResultBean resultBean2 = JsonUtils.getGson().fromJson(response, new TypeToken<ResultBean<String>>() {
                                }.getType());
                                if (resultBean2 != null && resultBean2.isOk()) {
                                    if (dialog.isShowing()) {
                                        dialog.cancel();
                                    }
                                    if (resultBean2.getMessage() != null) {
                                        ToastUtils.showToast(resultBean2.getMessage(), 0);
                                    }
                                    refresh();
                                } else if (resultBean2.getMessage() != null && !"".equals(resultBean2.getMessage())) {
                                    ToastUtils.showToast(resultBean2.getMessage(),0);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                onFailure(-1,headers,response,ex);
                            }
                        }
                    });
                }else {

                    // A null orderId means the form was opened by an ActionEvent for a new record,
                    // so it is added; otherwise the loaded record is modified.
                    if(orderId == null){
                        ApiRequests.addFoodBook(resion, member, otherTime, foodDate, foodTime, status, rejectResion, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                ToastUtils.showToast("" + throwable.getMessage());
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String response) {
                                try {
                                    ResultBean resultBean2 = JsonUtils.getGson().fromJson(response, new TypeToken<ResultBean<String>>() {
                                    }.getType());
                                    // Here the list reloads only on an ok result, but the form
                                    // closes after any parsed response, unlike the reject and
                                    // remove handlers.
                                    if (resultBean2 != null && resultBean2.isOk()) {
                                        refresh();
                                    }
                                    if(dialog.isShowing()) {
                                        dialog.cancel();
                                    }
                                    if(resultBean2.getMessage()!=null&&resultBean2.getMessage()!="") {
                                        ToastUtils.showToast(resultBean2.getMessage(),0);
                                    }
                                    if(resultBean2.getMessage()!=null&&resultBean2.getMessage()!="") {
                                        ToastUtils.showToast(resultBean2.getMessage(),0);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    onFailure(-1,headers,response,ex);
                                }
                            }
                        });

                    }else{
                        ApiRequests.modifyFoodBook(orderId,resion, member, otherTime, foodDate, foodTime, status,  rejectResion, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // Failures in add and modify only toast the exception message and
                                // leave the form open for another attempt.
                                ToastUtils.showToast("" + throwable.getMessage());
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String response) {
                                try {
                                    ResultBean resultBean2 = JsonUtils.getGson().fromJson(response, new TypeToken<ResultBean<String>>() {
                                    }.getType());
                                    if (resultBean2 != null && resultBean2.isOk()) {
                                        refresh();
                                    }
                                    if (dialog.isShowing()) {
                                        dialog.cancel();
                                    }
                                    if(resultBean2.getMessage()!=null&&resultBean2.getMessage()!="") {
                                        ToastUtils.showToast(resultBean2.getMessage(),0);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    onFailure(-1,headers,response,ex);
                                }
                            }
                        });
                    }
                }

                break;
        }
    }

    /**
     * Supplies the list adapter; onItemClick reads items back from it by position.
     */
    @Override
    protected BaseAdapter2<MealReservation> createAdapter() {
        return new FoodBookAdapter(getActivity(), getImageLoader(), 2, "");
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type so Gson can parse ResultBean of
     * PageBean of MealReservation.
     */
    @Override
    protected Type getResultType() {
        return new TypeToken<ResultBean<PageBean<MealReservation>>>() {
        }.getType();
    }

    @Override
    protected Class<MealReservation> getItemClass() {
        return MealReservation.class;
    }

    /**
     * Enables paging, which makes loadPage send the next-page token after the first page.
     */
    @Override
    protected boolean hasPaging() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Only result code 2 puts the list into its loading state and reloads it; other results change
     * nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 2){
            errorView.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        }
    }

    /**
     * Builds a new form dialog on every call and makes it the current one; callers must call this
     * before touching the view fields.
     */
    private Dialog createDialog() {
        dialog = new LoadingDialog(getActivity(),true);

        // Inflated without a parent; once set as the dialog's content, the view gets the dialog's
        // container as parent, which is what the rounded background below applies to.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_fag, null, false);
        inflate.findViewById(R.id.layout_contact).setOnClickListener(this);
        inflate.findViewById(R.id.tv_meal_desc).setOnClickListener(this);
        inflate.findViewById(R.id.layout_remark).setOnClickListener(this);
        inflate.findViewById(R.id.layout_meal_date).setOnClickListener(this);
        inflate.findViewById(R.id.layout_meal_time).setOnClickListener(this);
        inflate.findViewById(R.id.layout_meal_menu).setOnClickListener(this);
        inflate.findViewById(R.id.layout_other).setOnClickListener(this);
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(this);
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(this);
        inflate.findViewById(R.id.tv_submit).setOnClickListener(this);
        nameView = inflate.findViewById(R.id.tv_meal_name);
        infoView = inflate.findViewById(R.id.layout_info);
        contactView = inflate.findViewById(R.id.tv_meal_contact);
        peopleCountView = inflate.findViewById(R.id.tv_meal_num);
        remarkView = inflate.findViewById(R.id.tv_meal_remark);
        dateView = inflate.findViewById(R.id.tv_meal_date);
        timeSlotView = inflate.findViewById(R.id.tv_meal_meal);
        menuView = inflate.findViewById(R.id.tv_meal_menu);
        requirementView = inflate.findViewById(R.id.tv_meal_other);
        submitView = inflate.findViewById(R.id.tv_submit);
        confirmView = inflate.findViewById(R.id.tv_confirm);
        rejectLayout = inflate.findViewById(R.id.layout_other);

        this.dialog.setContentView(inflate);

        // Registers the form views under the ids passed to InputDataActivity, replacing the
        // previous dialog's entries.
        this.viewsById.put(R.id.tv_meal_contact, contactView);
        this.viewsById.put(R.id.tv_meal_num, peopleCountView);
        this.viewsById.put(R.id.tv_meal_remark, remarkView);
        this.viewsById.put(R.id.tv_meal_date, dateView);
        this.viewsById.put(R.id.tv_meal_meal, timeSlotView);
        this.viewsById.put(R.id.tv_meal_menu, menuView);
        this.viewsById.put(R.id.tv_meal_other, requirementView);
        // getParent is non-null only after setContentView has attached the view, so this step must
        // stay after that call.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.setBackgroundResource(R.drawable.round_full_corner);
        }
        return this.dialog;
    }

    /**
     * Handles the "finish all" and logout local broadcasts: logged in, it shows loading and
     * reloads; logged out, it shows the network error state with no request.
     */
    private class ActionReceiver extends BroadcastReceiver {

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
}
