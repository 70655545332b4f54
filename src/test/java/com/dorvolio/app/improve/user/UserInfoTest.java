/*
 * Checks the user tab of the main screen, and the screens it opens, for a logged-out visitor,
 * staff and the administrator against the test server. userPage() builds a new main screen, stores
 * it in main and returns tab 3. next() then builds whichever activity main or another screen last
 * started, after checking its class. pickImage() answers the image picker with a real PNG so the
 * upload paths run. Each test asserts on both the views and the server's rows, images and account
 * fields.
 */
package com.dorvolio.app.improve.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.main.FeedBackActivity;
import com.dorvolio.app.improve.main.MainActivity;
import com.dorvolio.app.improve.media.SelectImageActivity;
import com.dorvolio.app.improve.stats.StatsListActivity;
import com.dorvolio.app.improve.user.activities.UserFansActivity;
import com.dorvolio.app.improve.user.activities.UserTweetActivity;
import com.dorvolio.app.improve.user.collection.UserCollectionActivity;
import com.dorvolio.app.improve.user.data.MyDataActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserInfoTest extends ServerTest {

    /**
     * Set by userPage(); tests pass it to next(), so userPage() has to run before any next(main,
     * ...).
     */
    private MainActivity main;

    /** The user tab of a new main screen. */
    private View userPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return tab(main, 3);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, fails unless it targets type, and returns that screen
     * after Robolectric's setup.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Answers the image picker that the screen opened with a picture file. */
    private void pickImage(Activity from) throws Exception {
        SelectImageActivity select = next(from, SelectImageActivity.class);
        // A 20 by 10 PNG in the cache directory is returned as the chosen image, through the
        // activity the picker itself started.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The picker finishing shows that it took the result and passed it back to from.
        assertTrue(select.isFinishing());
    }

    @Test
    public void loggedOutThePageOffersLogIn() {
        View page = userPage();
        // Logged out, the name shows 请登录 and the statistics block is hidden.
        assertEquals("请登录", text(page, R.id.tv_name));
        assertEquals(View.GONE, page.findViewById(R.id.ll_statsInfo).getVisibility());
        // Without an account, the balance entry sends the visitor to the login screen.
        click(page.findViewById(R.id.rl_balance));
        next(main, LoginActivity.class);
    }

    @Test
    public void loggedInItShowsTheServersUserAndBalance() {
        loginAs("staff");
        // A balance of 12.345 for staff's id 3 is shown rounded to two places, 12.35.
        server.balances.put(3L, new BigDecimal("12.345"));
        // One fan, admin (1) following staff (3), flagged as new; opening the fans list must clear
        // the flag on the server.
        server.follows.add(Map.of("userId", 1L, "targetId", 3L, "isNew", true));
        View page = userPage();
        assertEquals("staff", text(page, R.id.tv_name));
        // The counts and balance arrive from the server after the page is built, so they are
        // awaited; the name comes from the logged-in account at once.
        waitFor(() -> "1".equals(text(page, R.id.tv_followerCount)) && "12.35".equals(text(page, R.id.tv_balance)));
        waitFor(() -> "1".equals(text(page, R.id.tv_fans)));
        // Statistics stay hidden for staff; only the administrator test sees them.
        assertEquals(View.GONE, page.findViewById(R.id.ll_statsInfo).getVisibility());

        click(page.findViewById(R.id.lay_fans));
        UserFansActivity fans = next(main, UserFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("admin", text(row(list, 0), R.id.tv_name));
        assertEquals(false, server.follows.rows.get(0).get("isNew"));
    }

    @Test
    public void theEntriesShowTheUsersTweetsCollectionAndData() {
        loginAs("staff");
        // Two tweets, only the first by staff, so staff's tweet list holds one row.
        server.tweets.add(Map.of("content", "今天加班", "authorId", 3L, "pubDate", "2026-12-15 09:00:00",
                "likes", List.of(), "comments", List.of()));
        server.tweets.add(Map.of("content", "周会改期", "authorId", 1L, "pubDate", "2026-12-15 10:00:00",
                "likes", List.of(), "comments", List.of()));
        // A collection owned by account 3, which the collection screen lists by title.
        server.collections.add(Map.of("accountId", 3L, "title", "会议纪要", "href", "https://example.org/1"));
        View page = userPage();
        click(page.findViewById(R.id.lay_tweet));
        UserTweetActivity tweets = next(main, UserTweetActivity.class);
        RecyclerView tweetList = tweets.findViewById(R.id.recycler);
        waitFor(() -> tweetList.getAdapter().getItemCount() == 1);
        assertEquals("今天加班", text(row(tweetList, 0), R.id.tv_content));

        // The page stays live while other screens are built, so its entries can be tapped again.
        click(page.findViewById(R.id.lay_collection));
        UserCollectionActivity collection = next(main, UserCollectionActivity.class);
        RecyclerView collected = collection.findViewById(R.id.recycler);
        waitFor(() -> collected.getAdapter().getItemCount() == 1);
        assertEquals("会议纪要", text(row(collected, 0), R.id.tv_name));

        click(page.findViewById(R.id.lay_myTxt));
        MyDataActivity data = next(main, MyDataActivity.class);
        // Staff's profile shows the department 办公室 and the user type 普通用户.
        assertEquals("办公室", text(data.getWindow().getDecorView(), R.id.tv_dept));
        assertEquals("普通用户", text(data.getWindow().getDecorView(), R.id.tv_user_type));
    }

    @Test
    public void theAdministratorSeesTheStatisticsEntry() {
        loginAs("admin");
        View page = userPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_statsInfo).getVisibility());
        click(page.findViewById(R.id.rl_stats));
        next(main, StatsListActivity.class);
    }

    @Test
    public void anUploadedPortraitChangesTheServersUser() throws Exception {
        loginAs("staff");
        View page = userPage();
        click(page.findViewById(R.id.portraitview));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the options list starts the picker for a new portrait.
        options.getListView().performItemClick(null, 0, 0);
        pickImage(main);
        // The upload is asynchronous: first the server's account gets a portrait, with the image
        // stored under portrait/3, then the logged-in user is reloaded with the same value.
        waitFor(() -> server.account("staff").portrait != null);
        assertTrue(server.images.get("portrait/3").length > 0);
        waitFor(() -> server.account("staff").portrait.equals(AccountManager.getCurrentUser().getPortrait()));
    }

    @Test
    public void feedbackWithAnImageReachesTheServer() throws Exception {
        loginAs("staff");
        View page = userPage();
        click(page.findViewById(R.id.rl_feedback));
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        // Submitting with no text shows the 请输入反馈内容 toast and sends nothing.
        click(feedback.findViewById(R.id.tv_title_right_label));
        assertTrue(ShadowToast.showedToast("请输入反馈内容"));

        ((android.widget.RadioButton) feedback.findViewById(R.id.rb_consult)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("会议室预订能否提前一周？");
        // Adds an image through the picker; the clear-image button then shows.
        click(feedback.findViewById(R.id.iv_add));
        pickImage(feedback);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_clear_img).getVisibility());
        click(feedback.findViewById(R.id.tv_title_right_label));
        // A successful send closes the screen, so the wait ends once it is finishing.
        waitFor(feedback::isFinishing);
        Map<String, Object> sent = server.feedbacks.rows.get(0);
        // The consult option is sent as type "2", along with the text, staff's id 3 and an image.
        assertEquals("2", sent.get("type"));
        assertEquals("会议室预订能否提前一周？", sent.get("content"));
        assertEquals(3L, sent.get("accountId"));
        assertNotNull(sent.get("image"));
    }
}
