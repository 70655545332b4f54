/*
 * Builds the home screen from a grid of feature entries, a pull to refresh, a notice bar, a
 * turning banner and headlines, the latest tweets, nested channel tabs and an event banner.
 * Banner, headline and notice data are not fetched here: they are read as JSON lists from stored
 * values, and onNotifyUpdated repeats that read whenever a NotifyUpdatedEvent arrives on EventBus.
 * A fetch is requested by posting SyncRequestEvent, from the pull to refresh and after each tweet
 * load in onResume. The fragment stays registered on the bus from onCreate to onDestroy.
 */
package com.dorvolio.app.improve.main.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.account.activity.RegisterStepOneActivity;
import com.dorvolio.app.improve.agent.AgentHomeActivity;
import com.dorvolio.app.improve.base.fragments.BaseFragment;
import com.dorvolio.app.improve.bean.Tweet;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.daguanjia.FoodBookTabActivity;
import com.dorvolio.app.improve.daguanjia.PhoneBookTabActivity;
import com.dorvolio.app.improve.daguanjia.RotaTabActivity;
import com.dorvolio.app.improve.daguanjia.boardroom.BoardroomTabActivity;
import com.dorvolio.app.improve.daguanjia.car.CarTabActivity;
import com.dorvolio.app.improve.daguanjia.tweet.TweetAdapter;
import com.dorvolio.app.improve.event.NotifyBarClosedEvent;
import com.dorvolio.app.improve.event.NotifyUpdatedEvent;
import com.dorvolio.app.improve.event.SyncRequestEvent;
import com.dorvolio.app.improve.main.FeedBackActivity;
import com.dorvolio.app.improve.main.banner.BannerView;
import com.dorvolio.app.improve.main.banner.EventBannerAdapter;
import com.dorvolio.app.improve.member.MemberActivity;
import com.dorvolio.app.improve.message.MessageItem;
import com.dorvolio.app.improve.organization.CompanyTabActivity;
import com.dorvolio.app.improve.organization.DepartmentTabActivity;
import com.dorvolio.app.improve.organization.EmployeeTabActivity;
import com.dorvolio.app.improve.search.activities.SearchActivity;
import com.dorvolio.app.improve.share.ShareAppActivity;
import com.dorvolio.app.improve.sys.RoleInfoTabActivity;
import com.dorvolio.app.improve.tweet.activities.TweetDetailActivity;
import com.dorvolio.app.improve.tweet.activities.TweetPublishQueueActivity;
import com.dorvolio.app.improve.user.activities.UserTweetActivity;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.widget.banner.MarqueeLayout;
import com.dorvolio.app.widget.InScrollGridView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：横幅、头条、功能入口和动态，各功能页面从这里打开。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 功能入口的标题，点击时按标题打开对应页面
     */
    private static final int[] HUB_ITEMS = {R.string.phone_book, R.string.foodbook_list, R.string.car,
            R.string.conference_room_definition, R.string.title_roster, R.string.text_title_organization,
            R.string.hub_department, R.string.hub_employee, R.string.role_table,
            R.string.hub_member, R.string.share_app, R.string.title_agent, R.string.tweet_publish, R.string.search};

    RecyclerView recyclerView;
    RecyclerView homeTweetView;
    ConvenientBanner convenientBanner;
    TextView mPublishMore;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout mFeedback;
    LinearLayout mDemo;
    LinearLayout llRoleInfo;
    TextView mRegisterText;
    TextView mChangeAccount;
    MarqueeLayout mSyncToutiao;
    InScrollGridView gridView1;
    /**
     * Created in initView with no data and refilled on each onResume from the tweet list reply.
     */
    private TweetAdapter tweetAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Titles are resolved in HUB_ITEMS order, so grid position n shows and opens HUB_ITEMS[n].
        List<String> titles = new ArrayList<>();
        for (int title : HUB_ITEMS) {
            titles.add(getString(title));
        }
        gridView1.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_home_grid, titles));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps back to the string id, e.g. position 2 gives R.string.car and
                // opens CarTabActivity; a new HUB_ITEMS entry needs a case in openHubItem or its
                // tap does nothing.
                openHubItem(HUB_ITEMS[position]);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only asks for a sync through the bus, with no time and "1"; the spinner stops at
                // once instead of waiting, and the screen changes only when onNotifyUpdated runs
                // again.
                EventBus.getDefault().post(new SyncRequestEvent(null, "1"));
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        root.findViewById(R.id.tv_notify_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other subscribers learn that the bar was closed, and hiding it here takes effect
                // at once; the next onNotifyUpdated sets its visibility again.
                EventBus.getDefault().post(new NotifyBarClosedEvent());
                getView().findViewById(R.id.ll_notify_bar).setVisibility(View.GONE);
            }
        });
        // All six views share onClick, which dispatches by view id; an id without a case there
        // does nothing.
        for (View row : new View[]{mFeedback, mDemo, llRoleInfo, mRegisterText, mChangeAccount, mPublishMore}) {
            row.setOnClickListener(this);
        }
        // Null data starts the adapter with an empty list.
        tweetAdapter = new TweetAdapter(R.layout.item_tweet, null);
        tweetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page by the tapped tweet's id.
                TweetDetailActivity.show(getActivity(), tweetAdapter.getItem(position).getId());
            }
        });
        homeTweetView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeTweetView.setAdapter(tweetAdapter);
        // replace rather than add, so running initView again leaves a single channel fragment in
        // fl_channels; the child manager ties it to this fragment's lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_channels, new DynamicTabFragment()).commit();
        // The adapter requests the "event/banner" list from its constructor, so the banner fills
        // in when that reply arrives; taps pass the page position on to openEvent.
        final EventBannerAdapter events = new EventBannerAdapter(getActivity(), Glide.with(this), "event/banner", null);
        BannerView eventBanner = root.findViewById(R.id.event_banner);
        eventBanner.setAdapter(events);
        eventBanner.setBannerOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                events.openEvent(position);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the stored JSON list under key with "[]" as the default, so a key never written gives
     * an empty list, and sorts it by MessageItem's own ordering before display.
     */
    private static List<MessageItem> synced(String key) {
        List<MessageItem> items = JsonUtils.getGson().fromJson(ToastUtils.getString(key, "[]"),
                new TypeToken<List<MessageItem>>() {
                }.getType());
        Collections.sort(items);
        return items;
    }

    /**
     * 显示同步来的轮播、头条和通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyUpdated(NotifyUpdatedEvent event) {
        // The event itself is never read and everything comes from storage, which is why onResume
        // can call this with null; main thread delivery is needed because views are changed.
        // Banner pages come from SYNC_BANNER and turn every 4000 ms.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                // Each holder inflates item_banner once in createView and keeps its views, so
                // UpdateUI only rebinds the title and image for the item at that page.
                return new Holder<MessageItem>() {
                    private ImageView image;
                    private TextView title;

                    @Override
                    public View createView(Context context) {
                        View page = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
                        image = page.findViewById(R.id.iv_banner);
                        title = page.findViewById(R.id.tv_banner_title);
                        return page;
                    }

                    @Override
                    public void UpdateUI(Context context, int position, MessageItem data) {
                        title.setText(data.getTitle());
                        Glide.with(context).load(data.getImgUrl()).into(image);
                    }
                };
            }
        }, synced("SYNC_BANNER")).startTurning(4000);
        // Cleared before refilling so repeated calls don't stack duplicate headlines.
        mSyncToutiao.removeAllViews();
        for (MessageItem item : synced("SYNC_TOUTIAO")) {
            TextView headline = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_headline, mSyncToutiao, false);
            headline.setText(item.getTitle());
            mSyncToutiao.addView(headline);
        }
        // Flipping runs only when there is at least one headline; with none it is stopped.
        if (mSyncToutiao.getChildCount() > 0) {
            mSyncToutiao.startFlipping();
        } else {
            mSyncToutiao.stopFlipping();
        }
        StringBuilder notices = new StringBuilder();
        for (MessageItem item : synced("SYNC_NOTIFY")) {
            // Items with status READED are left out and the rest are joined with "；", e.g. A, B
            // (read), C gives "A；C".
            if ("READED".equals(item.getStatus())) {
                continue;
            }
            notices.append(notices.length() == 0 ? "" : "；").append(item.getTitle());
        }
        ((TextView) getView().findViewById(R.id.tv_notify)).setText(notices);
        // The bar shows only when the stored SYNC_MESSAGE_NOTIFY_OPEN value is 1 and at least one
        // unread notice exists; otherwise it is hidden.
        getView().findViewById(R.id.ll_notify_bar).setVisibility(
                ToastUtils.getInt("SYNC_MESSAGE_NOTIFY_OPEN", 0) == 1 && notices.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 回到首页时显示同步来的消息，读取最新的一页动态，并以服务器时间请求同步
     */
    @Override
    public void onResume() {
        super.onResume();
        // Null is accepted because onNotifyUpdated ignores its event.
        onNotifyUpdated(null);
        ApiRequests.listTweets(null, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<Tweet>> result = JsonUtils.getGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<Tweet>>>() {
                        }.getType());
                if (result.isOk()) {
                    // Replaces the list with the reply's items, so the home list shows only this
                    // page.
                    tweetAdapter.setNewData(result.getResult().getItems());
                }
                // Posted after every successful HTTP reply, even when isOk() is false, with the
                // reply's server time and "0"; a network failure posts nothing.
                EventBus.getDefault().post(new SyncRequestEvent(result.getTime(), "0"));
            }
        });
    }

    private void openHubItem(int title) {
        // Most entries open their tab activity with "my" and 0; organization passes the current
        // user's mobile instead and needs a login, as do roles through openRoles. An unknown id
        // falls to default and does nothing.
        switch (title) {
            case R.string.phone_book:
                PhoneBookTabActivity.start(getActivity(), "my", 0);
                break;
            case R.string.foodbook_list:
                FoodBookTabActivity.start(getActivity(), "my", 0);
                break;
            case R.string.car:
                CarTabActivity.start(getActivity(), "my", 0);
                break;
            case R.string.conference_room_definition:
                BoardroomTabActivity.start(getActivity(), "my", 0);
                break;
            case R.string.title_roster:
                RotaTabActivity.start(getActivity(), "my", 0);
                break;
            case R.string.text_title_organization:
                if (AccountManager.isLoggedIn()) {
                    CompanyTabActivity.start(getActivity(), AccountManager.getCurrentUser().getMobile(), 0);
                } else {
                    LoginActivity.show(getActivity());
                }
                break;
            case R.string.hub_department:
                DepartmentTabActivity.start(getActivity(), "my", 0);
                break;
            case R.string.hub_employee:
                EmployeeTabActivity.start(getActivity(), "my", 0);
                break;
            case R.string.role_table:
                openRoles("table");
                break;
            case R.string.hub_member:
                MemberActivity.start(getActivity(), 1);
                break;
            case R.string.share_app:
                ShareAppActivity.show(getActivity(), 1);
                break;
            case R.string.title_agent:
                AgentHomeActivity.start(getActivity());
                break;
            case R.string.search:
                SearchActivity.show(getActivity());
                break;
            case R.string.tweet_publish:
                TweetPublishQueueActivity.showPublishDialog(getActivity(), null);
                break;
            default:
                break;
        }
    }

    /**
     * 角色页面需要登录
     */
    private void openRoles(String type) {
        // type is passed through unchanged: "table" from the grid, "view" from the role info row.
        if (AccountManager.isLoggedIn()) {
            RoleInfoTabActivity.start(getActivity(), type, 0);
        } else {
            LoginActivity.show(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_role_info:
                openRoles("view");
                break;
            case R.id.tv_change_account:
                // Opens login without checking the current login state.
                LoginActivity.show(getActivity());
                break;
            case R.id.tv_publish_more:
                UserTweetActivity.show(getActivity());
                break;
            case R.id.ll_feed_back:
                // Started from the hosting activity with request code 1, so the result, RESULT_OK
                // after a sent feedback, arrives at that activity's onActivityResult.
                FeedBackActivity.show(getActivity(), 1);
                break;
            case R.id.tv_go_register:
                RegisterStepOneActivity.show(getActivity());
                break;
            default:
                break;
        }
    }
}
