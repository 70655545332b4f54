/*
 * Lets the user pick people from the list of users they follow and hands the chosen names back.
 * initWidget wires the list, index bar, search box and confirm label. load then fetches every page
 * of follows into mFriends and sorts them by index letter and name, and show filters them into the
 * adapter. Tapping a row or a chip flips membership in mSelected through toggle, which redraws the
 * rows and the chip strip. The result goes to the static sListener set by show, so show must be
 * the entry point.
 */
package com.dorvolio.app.improve.user.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.base.activities.BaseActivity;
import com.dorvolio.app.improve.base.adapter.BaseAdapter2;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.bean.base.PageBean;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.widget.PortraitView;
import com.dorvolio.app.ui.empty.EmptyLayout;
import com.dorvolio.app.widget.IndexView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 选择好友（我关注的人）：按名字搜索，按首字母索引跳转，选中的排在上方一行；确定后把名字交给回调
 */
public class UserSelectFriendsActivity extends BaseActivity {

    public interface OnSelectedListener {
        void onSelected(List<String> names);
    }

    /**
     * Static, so it holds the listener from the last show call until another call replaces it.
     */
    private static OnSelectedListener sListener;

    SearchView mSearchView;
    ImageView mSearchIcon;
    LinearLayout mLayoutEditFrame;
    HorizontalScrollView mHorizontalScrollView;
    LinearLayout mSelectContainer;
    TextView mTvLabel;
    RecyclerView mRecyclerFriends;
    TextView mTvIndexShow;
    IndexView mIndex;
    EmptyLayout mEmptyLayout;

    /**
     * All loaded follows, sorted once loading ends; the adapter only ever holds a filtered copy.
     */
    private final List<User> mFriends = new ArrayList<>();
    /**
     * Users in the order they were picked, and the names handed back keep this order.
     */
    private final List<User> mSelected = new ArrayList<>();
    private BaseAdapter2<User> mAdapter;

    public static void show(Context context, OnSelectedListener listener) {
        sListener = listener;
        context.startActivity(new Intent(context, UserSelectFriendsActivity.class));
    }

    /** 名字的索引字母：英文字母开头的取其大写，其他为 # */
    private static String indexOf(User user) {
        // A null or empty name falls to '#'. For example "alice" gives 'A', while a name starting
        // with a digit or any character other than the 26 Latin letters gives "#".
        char first = user.getName() == null || user.getName().isEmpty() ? '#' : Character.toUpperCase(user.getName().charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_friends;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mAdapter = new BaseAdapter2<User>(this, 0) {
            @Override
            protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
                };
            }

            // The second line shows the selected label for picked users and the index letter for
            // the rest, which is why toggle refreshes the whole list.
            @Override
            protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, User item, int position) {
                ((PortraitView) holder.itemView.findViewById(R.id.iv_portrait)).setup(item);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(mSelected.contains(item) ? getString(R.string.friend_selected) : indexOf(item));
            }
        };
        mAdapter.setItemActionListener(new BaseAdapter2.ItemActionListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Positions refer to the filtered list in the adapter, not to mFriends.
                toggle(mAdapter.getItem(position));
            }

            @Override
            public void onItemLongClick(int position, long itemId) {
            }
        });
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerFriends.setLayoutManager(manager);
        mRecyclerFriends.setAdapter(mAdapter);
        mIndex.setOnIndexTouchListener(new IndexView.OnIndexTouchListener() {
            @Override
            public void onIndexTouch(String letter) {
                mTvIndexShow.setText(letter);
                mTvIndexShow.setVisibility(View.VISIBLE);
                // The list is sorted by index letter, so the first match is the top of that
                // letter's group; if no shown user has the letter, nothing scrolls.
                List<User> shown = mAdapter.getItems();
                for (int i = 0; i < shown.size(); i++) {
                    if (indexOf(shown.get(i)).equals(letter)) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onIndexTouchEnd() {
                mTvIndexShow.setVisibility(View.GONE);
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling, since
                // filtering already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; returning true marks the change as handled.
                show(newText);
                return true;
            }
        });
        mTvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are collected in pick order, and a user with a null name adds null.
                List<String> names = new ArrayList<>();
                for (User user : mSelected) {
                    names.add(user.getName());
                }
                if (sListener != null) {
                    sListener.onSelected(names);
                }
                // The screen closes even when no listener is set, and an empty selection gives the
                // callback an empty list.
                finish();
            }
        });
        // Draws the empty chip strip first, which hides it and sets the confirm label's count to
        // 0.
        showSelected();
        load(null);
    }

    /** 读取我关注的人，一页接一页直到读完 */
    private void load(String pageToken) {
        // Each successful page calls load again with the next token until the server returns none.
        // Only then is the list sorted and shown, so nothing appears while pages are still
        // arriving.
        ApiRequests.listFollows(AccountManager.getUserId(), pageToken, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure on any page shows the error state; pages already read stay in
                // mFriends but are not shown.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<User>> result = JsonUtils.getGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<User>>>() {
                        }.getType());
                // A rejected page toasts the server message and ends the chain here, without
                // sorting or showing.
                if (!result.isOk()) {
                    ToastUtils.showToast(result.getMessage());
                    return;
                }
                mFriends.addAll(result.getResult().getItems());
                if (result.getResult().getNextPageToken() != null) {
                    load(result.getResult().getNextPageToken());
                    return;
                }
                Collections.sort(mFriends, new Comparator<User>() {
                    @Override
                    public int compare(User a, User b) {
                        // "#" sorts before the letters because '#' is a lower char than 'A', so
                        // users without a letter come first. Within one letter, names compare in
                        // String order, and a null name is compared as the text "null".
                        int byIndex = indexOf(a).compareTo(indexOf(b));
                        return byIndex != 0 ? byIndex : String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
                    }
                });
                // Applies whatever is already typed in the search box, so a query entered during
                // loading still filters.
                show(mSearchView.getQuery().toString());
            }
        });
    }

    /** 显示名字含有关键字的好友 */
    private void show(String keyword) {
        List<User> shown = new ArrayList<>();
        for (User user : mFriends) {
            // trim drops outer spaces. An empty or blank keyword is contained in every name, so it
            // shows everyone with a non-null name, and users with a null name never show.
            if (user.getName() != null && user.getName().contains(keyword.trim())) {
                shown.add(user);
            }
        }
        mAdapter.clear();
        mAdapter.addAll(shown);
        // An empty result shows the no-data state, whether nothing matched or nothing was loaded.
        mEmptyLayout.setErrorType(shown.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    private void toggle(User user) {
        // List.remove relies on User.equals; when the user was not selected it returns false and
        // the user is appended instead.
        if (!mSelected.remove(user)) {
            mSelected.add(user);
        }
        mAdapter.notifyDataSetChanged();
        showSelected();
    }

    /** 选中的好友排成一行，点击可取消 */
    private void showSelected() {
        // The strip is rebuilt from scratch on each change so its chips always mirror mSelected.
        mSelectContainer.removeAllViews();
        for (final User user : mSelected) {
            TextView chip = (TextView) LayoutInflater.from(this).inflate(R.layout.item_friend_chip, mSelectContainer, false);
            chip.setText(user.getName());
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip unselects that user through the same path as tapping its row.
                    toggle(user);
                }
            });
            mSelectContainer.addView(chip);
        }
        mHorizontalScrollView.setVisibility(mSelected.isEmpty() ? View.GONE : View.VISIBLE);
        // The confirm label carries the selected count, for example 2 after picking two users.
        mTvLabel.setText(getString(R.string.friend_confirm, mSelected.size()));
    }
}
