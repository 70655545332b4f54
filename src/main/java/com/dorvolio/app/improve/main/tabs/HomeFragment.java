package com.dorvolio.app.improve.main.tabs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.app.R;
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
import com.dorvolio.app.improve.main.FeedBackActivity;
import com.dorvolio.app.improve.member.MemberActivity;
import com.dorvolio.app.improve.organization.CompanyTabActivity;
import com.dorvolio.app.improve.organization.DepartmentTabActivity;
import com.dorvolio.app.improve.organization.EmployeeTabActivity;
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
import java.util.List;

import cz.msebera.android.httpclient.Header;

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
            R.string.hub_member, R.string.share_app, R.string.title_agent, R.string.tweet_publish};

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
    private TweetAdapter tweetAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        List<String> titles = new ArrayList<>();
        for (int title : HUB_ITEMS) {
            titles.add(getString(title));
        }
        gridView1.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_home_grid, titles));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openHubItem(HUB_ITEMS[position]);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        for (View row : new View[]{mFeedback, mDemo, llRoleInfo, mRegisterText, mChangeAccount, mPublishMore}) {
            row.setOnClickListener(this);
        }
        tweetAdapter = new TweetAdapter(R.layout.item_tweet, null);
        tweetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TweetDetailActivity.show(getActivity(), tweetAdapter.getItem(position).getId());
            }
        });
        homeTweetView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeTweetView.setAdapter(tweetAdapter);
    }

    /**
     * 回到首页时读取最新的一页动态
     */
    @Override
    public void onResume() {
        super.onResume();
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
                    tweetAdapter.setNewData(result.getResult().getItems());
                }
            }
        });
    }

    private void openHubItem(int title) {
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
                LoginActivity.show(getActivity());
                break;
            case R.id.tv_publish_more:
                UserTweetActivity.show(getActivity());
                break;
            case R.id.ll_feed_back:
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
