/*
 * Tests the detail screens reached from search and from the home banner. An article is liked,
 * followed and copied, and a link result opens in the browser. An answer is voted up and then
 * down. An event is signed up and cancelled, or shown as already signed in. The banner's page
 * moves are checked last. next and started check that each intent names the expected activity
 * before building it, so a test fails at the first wrong screen. search and signUpScreen do the
 * shared navigation and leave the caller on the screen that the last tap started.
 */
package com.dorvolio.app.improve.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.comment.QuesAnswerDetailActivity;
import com.dorvolio.app.improve.detail.general.ArticleDetailActivity;
import com.dorvolio.app.improve.detail.general.EventDetailActivity;
import com.dorvolio.app.improve.detail.general.TopicDetailActivity;
import com.dorvolio.app.improve.main.BrowserActivity;
import com.dorvolio.app.improve.main.MainActivity;
import com.dorvolio.app.improve.main.banner.BannerView;
import com.dorvolio.app.improve.search.activities.SearchActivity;
import com.dorvolio.app.improve.user.sign.InvitationActivity;
import com.dorvolio.app.improve.user.sign.in.SignInInfoActivity;
import com.dorvolio.app.improve.user.sign.up.SignUpInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DetailTest extends ServerTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent recorded on from's shadow, so it is called once per started screen and
     * in start order.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(shadowOf(from).getNextStartedActivity(), type);
    }

    private static <T extends Activity> T started(Intent started, Class<T> type) {
        // Comparing class names makes a wrong target fail here instead of building the wrong
        // activity from the intent.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Searches from the home hub and returns the search screen once the results arrived. */
    private SearchActivity search(String keyword, int results) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchActivity search = started(openFromHub(main, "搜索"), SearchActivity.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(keyword, true);
        RecyclerView list = search.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == results);
        click(row(list, 0));
        return search;
    }

    @Test
    public void aSearchedArticleOpensAndIsLikedFollowedAndCopied() {
        // The first argument picks the kind of entry: kind 6 opens as an article below, 9 as a
        // browser link and 2 as a topic. A kind 0 entry given 1L shows as an answer under the
        // first entry.
        server.news(6, "年终总结大会", "<p>年终总结大会下周五召开</p>", "admin", null);
        server.news(6, "食堂新菜单", "<p>周一起供应</p>", "admin", null);
        loginAs("staff");
        // Only one of the two seeded articles matches the keyword, so exactly one result is waited
        // for.
        ArticleDetailActivity article = next(search("年终", 1), ArticleDetailActivity.class);
        waitFor(() -> "年终总结大会".equals(text(article, R.id.tv_title)));
        assertEquals("admin", text(article, R.id.tv_user_name));
        WebView body = article.findViewById(R.id.webView);
        // The body HTML is expected to reach the WebView unchanged as loaded data.
        assertEquals("<p>年终总结大会下周五召开</p>", shadowOf(body).getLastLoadDataWithBaseURL().data);

        click(article.findViewById(R.id.btn_assist));
        // The like is recorded under 3L, the account id the staff login has in this server's data,
        // as the sign-up test below also uses.
        waitFor(() -> ((List<?>) server.news.rows.get(0).get("likes")).contains(3L));
        click(article.findViewById(R.id.btn_relation));
        waitFor(() -> "已关注".equals(text(article, R.id.btn_relation)));
        // Following stores a follow whose targetId is 1L, the id of the article's admin author.
        assertEquals(1L, server.follows.rows.get(0).get("targetId"));

        // A long press on the title copies it to the clipboard.
        article.findViewById(R.id.tv_title).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("年终总结大会", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLinkResultOpensInTheBrowser() {
        Map<String, Object> link = server.news(9, "通知公告", "公告", "admin", null);
        // Giving the entry an href makes its result open in BrowserActivity instead of a detail
        // screen.
        link.put("href", "https://example.org/notice");
        server.news(6, "食堂新菜单", "<p>周一起供应</p>", "admin", null);
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchActivity search = started(openFromHub(main, "搜索"), SearchActivity.class);
        // The second keyword is asked while the first one's search is still out.
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("食堂", true);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("公告", true);
        RecyclerView list = search.findViewById(R.id.recycler);
        // The title check is needed because a count of one alone would also match the earlier
        // keyword's reply. settle then gives a late reply time to arrive, and the count must still
        // be one.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "通知公告".equals(
                ((com.dorvolio.app.improve.bean.News) ((com.dorvolio.app.improve.base.adapter.BaseAdapter2<?>) list.getAdapter()).getItem(0)).getTitle()));
        settle(300);
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0));
        BrowserActivity browser = next(search, BrowserActivity.class);
        assertEquals("https://example.org/notice", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anAnswerIsVotedUpThenDown() {
        server.news(2, "食堂几点开饭", "午饭时间", "admin", null);
        server.news(0, "十一点半", "十一点半开饭", "manager", 1L);
        loginAs("staff");
        TopicDetailActivity topic = next(search("食堂", 1), TopicDetailActivity.class);
        ViewGroup answers = topic.findViewById(R.id.ll_answers);
        waitFor(() -> answers.getChildCount() == 1);
        click(answers.getChildAt(0));
        QuesAnswerDetailActivity answer = next(topic, QuesAnswerDetailActivity.class);
        waitFor(() -> "0".equals(text(answer, R.id.tv_vote_count)));
        assertEquals("manager", text(answer, R.id.tv_nick));

        click(answer.findViewById(R.id.layout_vote));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> "1".equals(text(answer, R.id.tv_vote_count)));
        assertTrue(answer.findViewById(R.id.iv_up).isSelected());
        click(answer.findViewById(R.id.layout_vote));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> "-1".equals(text(answer, R.id.tv_vote_count)));
        assertEquals(Map.of(3L, -1), server.news.rows.get(1).get("votes"));
    }

    /** Opens the home banner's event and its sign-up screen. */
    private SignUpInfoActivity signUpScreen() {
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerView banner = main.findViewById(R.id.event_banner);
        waitFor(() -> banner.getAdapter().getCount() == 1);
        banner.performClick();
        EventDetailActivity event = next(main, EventDetailActivity.class);
        // The sign entry is tapped only after the event detail has filled its status text.
        waitFor(() -> !text(event, R.id.tv_apply_status).isEmpty());
        click(event.findViewById(R.id.linear_sign));
        SignUpInfoActivity signUp = next(event, SignUpInfoActivity.class);
        waitFor(() -> "staff".equals(text(signUp, R.id.text_name)));
        return signUp;
    }

    @Test
    public void anEventFromTheHomeBannerIsSignedUpAndCancelled() {
        server.event("年会", "2026-12-30 18:00", "三楼大厅", "<p>年会节目报名</p>");
        SignUpInfoActivity signUp = signUpScreen();
        assertEquals("年会", text(signUp, R.id.text_event_name));
        assertEquals("未报名", text(signUp, R.id.text_status));

        click(signUp.findViewById(R.id.btn_sign_up));
        waitFor(() -> "已报名，等待活动开始".equals(text(signUp, R.id.text_status)));
        // Signing up starts the invitation screen, and next consumes that intent and checks its
        // target.
        next(signUp, InvitationActivity.class);
        assertEquals(1, ((List<?>) server.events.rows.get(0).get("signUps")).size());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.btn_calcen).getVisibility());

        click(signUp.findViewById(R.id.btn_calcen));
        waitFor(() -> "未报名".equals(text(signUp, R.id.text_status)));
        // Cancelling leaves an empty sign-up list on the server instead of removing the key.
        assertEquals(new ArrayList<>(), server.events.rows.get(0).get("signUps"));
    }

    @Test
    public void aSignedInEventShowsTheSignInAndCannotBeCancelled() throws Exception {
        server.event("年会", "2026-12-30 18:00", "三楼大厅", "<p>年会节目报名</p>");
        server.account("staff");
        ((List<Map<String, Object>>) server.events.rows.get(0).get("signUps")).add(new java.util.LinkedHashMap<>(Map.of("accountId", 3L, "status", 1)));
        server.signIn(1, "staff", "50元");
        SignUpInfoActivity signUp = signUpScreen();
        SignInInfoActivity signIn = next(signUp, SignInInfoActivity.class);
        assertEquals("50元", text(signIn, R.id.text_cost));
        assertEquals(View.GONE, signUp.findViewById(R.id.btn_calcen).getVisibility());
        assertEquals(View.GONE, signUp.findViewById(R.id.btn_sign_up).getVisibility());
    }

    @Test
    public void theBannerMovesToThePositionAsked() {
        server.event("一", "2026-12-30", "甲", "");
        server.event("二", "2026-12-31", "乙", "");
        server.event("三", "2027-01-01", "丙", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerView banner = main.findViewById(R.id.event_banner);
        waitFor(() -> banner.getAdapter().getCount() == 3);
        List<Integer> selected = new ArrayList<>();
        // The listener records only selected positions; scroll and state callbacks are ignored.
        banner.addPageChangeListener(new BannerView.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float verticalSpace) {
            }

            @Override
            public void onScrollStateChanged(int status) {
            }

            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        banner.setCurrentItem(2);
        banner.setCurrentItem(1);
        // Two moves yield three entries: a 1 ahead of the 2, then the final 1.
        assertEquals(List.of(1, 2, 1), selected);

        // A touch refused while the last move settles does not keep the banner from advancing.
        banner.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling the main looper for a second and then computing the scroll lets the last move
        // finish, after which autoAdvance is expected to select 2.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        banner.computeScroll();
        banner.autoAdvance();
        assertEquals(List.of(1, 2, 1, 2), selected);
    }
}
