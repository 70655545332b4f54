/*
 * Shows the company phone book as a four-column grid of selectable names and keeps the day's duty
 * staff in step with it. The host activity's text views serve as the shared record of the
 * selection. A load fetches the contacts and turns each one into an unselected cell. It then asks
 * for the roster of the date shown in todayTv and marks the cells whose names appear in its
 * comma-separated duty names. A tap adds or removes one person in tv_duty_ids and tv_duty_names
 * and saves the whole roster, including the leader fields read from the activity, while event bus
 * messages received between onStart and onStop reload the roster or the contacts.
 */
package com.dorvolio.app.improve.daguanjia.rota;

import cz.msebera.android.httpclient.Header;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.base.fragments.BaseFragment;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.daguanjia.dto.ContactInfo;
import com.dorvolio.app.improve.daguanjia.dto.DutyRoster;
import com.dorvolio.app.improve.daguanjia.dto.StateItem;
import com.dorvolio.app.improve.daguanjia.model.EmptyModel;
import com.dorvolio.app.improve.daguanjia.model.NameHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class DutyManFragment extends BaseFragment {

    /**
     * Filled by DutyManFragment_ViewBinding from the recycler_view id in the layout; it is null
     * before binding and after unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RotaItemAdapter adapter;

    /**
     * Handed to the adapter in initView. Each cell is a StateItem whose state 0 means unselected
     * and 1 means selected.
     */
    private List<StateItem> items = new ArrayList<>();


    public static DutyManFragment newInstance() {
        return new DutyManFragment();
    }

    /**
     * 初始化
     */
    @Override
    protected void initView(View rootView) {

        items = new ArrayList<>();

        // Four cells per row, and the override lets the grid scroll vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // Change animations take no time, so the notifyItemChanged after each tap redraws the
        // cell's selected look at once instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);

        adapter = new RotaItemAdapter(R.layout.widget_duty_item, items);

        recyclerView.setAdapter(adapter);

        // Only taps on the tvItem child count. The current selection is read from the activity's
        // text views, not from the adapter, and it is written back to them after the change.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvItem) {
                    StateItem item = (StateItem) adapter.getItem(position);
                    TextView dutyManIdsTv = getActivity().findViewById(R.id.tv_duty_ids);
                    TextView dutyManNamesTv = getActivity().findViewById(R.id.tv_duty_names);
                    // Empty text gives an empty buffer; otherwise the text looks like "5,7,", with
                    // a comma after each entry.
                    StringBuffer dutyManIds = new StringBuffer(TextUtils.isEmpty(dutyManIdsTv.getText()) ? "" : dutyManIdsTv.getText().toString());
                    StringBuffer dutyManNames = new StringBuffer(TextUtils.isEmpty(dutyManNamesTv.getText()) ? "" : dutyManNamesTv.getText().toString());
                    // A tap on an unselected cell (state 0) appends its id and name with a
                    // trailing comma, so "5," plus id 7 gives "5,7,". A tap on a selected cell
                    // removes it instead.
                    if (item.getState().intValue() == 0) {
                        view.setSelected(true);
                        item.setState(1);

                        dutyManIds.append(item.getId());
                        dutyManIds.append(",");
                        dutyManNames.append(item.getName());
                        dutyManNames.append(",");
                    } else {
                        view.setSelected(false);
                        item.setState(0);

                        // The substring test only decides whether to rebuild; the rebuild keeps
                        // every non-empty entry that is not exactly equal to the id. For "5,7,"
                        // and id 5 the result is "7,". For "12," and id 2 the test passes but
                        // nothing is dropped.
                        if (dutyManIds.indexOf(item.getId().toString()) >= 0) {
                            String[] idArray = dutyManIds.toString().split(",");
                            dutyManIds = new StringBuffer();
                            for (String id : idArray) {
                                if (TextUtils.isEmpty(id) || id.equals(item.getId().toString())) {
                                    continue;
                                }
                                dutyManIds.append(id);
                                dutyManIds.append(",");
                            }
                        }

                        // Names are removed the same way, by exact match after splitting on
                        // commas, so every entry equal to the name is dropped, duplicates
                        // included.
                        if (dutyManNames.indexOf(item.getName()) >= 0) {
                            String[] nameArray = dutyManNames.toString().split(",");
                            dutyManNames = new StringBuffer();
                            for (String name : nameArray) {
                                if (TextUtils.isEmpty(name) || name.equals(item.getName().toString())) {
                                    continue;
                                }
                                dutyManNames.append(name);
                                dutyManNames.append(",");
                            }
                        }
                    }

                    // The activity fields are updated before the save, so they hold the new
                    // selection even if the request later fails.
                    dutyManIdsTv.setText(dutyManIds.toString());
                    dutyManNamesTv.setText(dutyManNames);
                    DutyManFragment.this.adapter.notifyItemChanged(position);

                    String date = ((TextView) getActivity().findViewById(R.id.todayTv)).getText().toString();
                    String leaderId = ((TextView) getActivity().findViewById(R.id.tv_leader_id)).getText().toString();
                    String leaderName = ((TextView) getActivity().findViewById(R.id.tv_leader_name)).getText().toString();
                    // The date and leader values are read from the activity at the moment of the
                    // tap. The duty values come from the buffers just built, so each save sends
                    // the full list rather than the single change.
                    saveDuty(date, leaderId, leaderName, dutyManIds.toString(), dutyManNames.toString());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // No company id is given, so the first load asks for the phone book with null; a
        // NameHolder event passes a specific value later.
        loadDutyList(null);
    }

    /**
     * Replaces the grid with the contacts for compId, each as an unselected cell, then calls
     * loadSelectedDetail to mark the saved staff. The adapter is used in the callback, so initView
     * must have run before a response arrives.
     */
    private void loadDutyList(String compId) {
        ApiRequests.listCompPhoneBook(compId, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure only shows the raw response text; the grid keeps what it had.
                ToastUtils.showToast("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<PageBean<ContactInfo>>>() {
                    }.getType();
                    ResultBean<PageBean<ContactInfo>> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                    // A null or not-ok result, or a null or empty item list, leaves the grid
                    // unchanged. A missing result object throws inside the try and ends in
                    // onFailure.
                    if (resultBean != null && resultBean.isOk()) {

                        List<ContactInfo> contactList = resultBean.getResult().getItems();
                        if (contactList != null && !contactList.isEmpty()) {
                            List<StateItem> tempItems = new ArrayList<>();
                            for (ContactInfo item : contactList) {
                                StateItem tempItem = new StateItem(item.getUserId(), item.getUserName(), 0);
                                tempItems.add(tempItem);
                            }
                            ContactInfo topInfo = contactList.get(0);
                            // The marks are applied after the new data is in place, because
                            // loadSelectedDetail resets and scans whatever the adapter holds at
                            // that moment.
                            adapter.setNewData(tempItems);
                            loadSelectedDetail();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }
        });
    }

    /**
     * Sends the complete roster for rotaDate. The grid and the activity fields already show the
     * change, so an ok response needs no further work.
     */
    private void saveDuty(String rotaDate, String leaderId, String leaderName, String dutyManIds, String dutyManNames) {
        ApiRequests.modifyRotaDetail(rotaDate, leaderId, leaderName, dutyManIds, dutyManNames, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network failures and parse errors show only the exception message and leave the
                // grid and fields as the user last set them.
                ToastUtils.showToast("修改值班表异常:" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                    if (resultBean != null && !resultBean.isOk()) {
                        // A refused save is told and the grid shows the stored roster again.
                        ToastUtils.showToast("修改值班表异常:" + resultBean.getMessage());
                        loadSelectedDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }
        });
    }

    /**
     * Every cell is cleared first. If the roster request fails, the grid shows no selection while
     * the activity fields keep their previous text; a date with no rows clears them.
     */
    private void loadSelectedDetail() {
        // The reset runs before the request, so the grid shows no marks from an earlier date or
        // company while the request is pending.
        List<StateItem> currentItems = adapter.getData();
        for (int index = 0; index < currentItems.size(); index++) {
            StateItem item = currentItems.get(index);
            item.setState(0);
        }
        adapter.notifyItemRangeChanged(0, currentItems.size());

        // The date is whatever todayTv shows at the time of the call.
        String date = ((TextView) getActivity().findViewById(R.id.todayTv)).getText().toString();
        ApiRequests.listAllRota(date, "", "1", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showToast("HttpResponseHandler:onFailure responseString:" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<PageBean<DutyRoster>>>() {
                    }.getType();
                    ResultBean<PageBean<DutyRoster>> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                    if (resultBean != null && resultBean.isOk()) {
                        List<DutyRoster> rotaList = resultBean.getResult().getItems();
                        if (rotaList != null && !rotaList.isEmpty()) {
                            // Only the first roster row for the date is used, and each null field
                            // becomes empty text.
                            DutyRoster dutyRoster = rotaList.get(0);

                            ((TextView) getActivity().findViewById(R.id.tv_leader_id)).setText(dutyRoster.getLeaderId() == null ? "" : dutyRoster.getLeaderId().toString());
                            ((TextView) getActivity().findViewById(R.id.tv_leader_name)).setText(dutyRoster.getLeaderName() == null ? "" : dutyRoster.getLeaderName());
                            ((TextView) getActivity().findViewById(R.id.tv_duty_ids)).setText(dutyRoster.getDutyManIds() == null ? "" : dutyRoster.getDutyManIds());
                            ((TextView) getActivity().findViewById(R.id.tv_duty_names)).setText(dutyRoster.getDutyManNames() == null ? "" : dutyRoster.getDutyManNames());
                            String dutyList = dutyRoster.getDutyManIds();
                            dutyList = dutyRoster.getDutyManNames();
                            // A cell is marked when its name is one of the comma-separated names
                            // stored. Ids are not compared.
                            if (!TextUtils.isEmpty(dutyList)) {
                                List<StateItem> currentItems = adapter.getData();
                                for (int index = 0; index < currentItems.size(); index++) {
                                    StateItem item = currentItems.get(index);
                                    // String.split drops the trailing empty entry, so the stored
                                    // names "A,B," give A and B. A cell named B gets state 1,
                                    // while a cell named AB does not.
                                    if (java.util.Arrays.asList(dutyList.split(",")).contains(item.getName())) {
                                        item.setState(1);
                                    }
                                }
                                // Every cell is redrawn, because any number of them may have
                                // changed.
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            for (int id : new int[]{R.id.tv_leader_id, R.id.tv_leader_name, R.id.tv_duty_ids, R.id.tv_duty_names}) {
                                ((TextView) getActivity().findViewById(id)).setText("");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or cast errors, such as a missing result object, are reported the same
                    // way as a network failure.
                    onFailure(statusCode, headers, responseString, e);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and reloads only the roster marks for the current date; the contact
     * cells are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EmptyModel empty) {
        loadSelectedDetail();
    }

    /**
     * Reloads the contacts for the company id carried by the holder, which in turn reloads the
     * roster marks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepartmentEvent(NameHolder holder) {
        loadDutyList(holder.getValue());
    }

    /**
     * Returns false when the view is not bound; otherwise it returns true only when the grid is
     * scrolled to its very top.
     */
    public boolean isListAtTop() {
        return recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_duty_man;
    }

}
