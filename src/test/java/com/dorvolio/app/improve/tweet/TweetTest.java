/*
 * Exercises the tweet features end to end against the test server. Tests seed rows with tweet(),
 * open the home list, detail and publish screens, and check both the views and the server's stored
 * rows. Publishing goes through a dialog that answer() fills, then a separate queue screen that
 * sendQueue builds from the intent the previous screen started. detail() likewise builds the
 * detail screen from a started intent and waits for its tweet to load. The asserted ids show staff
 * as account 3, which is why likes, authors and image keys use 3 and the next free tweet id.
 */
package com.dorvolio.app.improve.tweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.main.MainActivity;
import com.dorvolio.app.improve.media.SelectImageActivity;
import com.dorvolio.app.improve.tweet.activities.TweetDetailActivity;
import com.dorvolio.app.improve.tweet.activities.TweetPublishQueueActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TweetTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order that returns the first EditText under view, or null; the
     * loop condition also checks for ViewGroup, so leaves skip the loop.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the dialog on screen and taps its button. */
    private static AlertDialog answer(String text, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Assumes the latest dialog is an AlertDialog containing an EditText; otherwise the cast
        // or the null result throws before the button is tapped.
        editText(dialog.getWindow().getDecorView()).setText(text);
        click(dialog.getButton(button));
        return dialog;
    }

    /** Runs the publish queue that the screen started until it has sent everything. */
    private static void sendQueue(Activity from) {
        // The queue screen is built from the intent that from last started; this call consumes
        // that intent from the shadow's record.
        TweetPublishQueueActivity queue = Robolectric.buildActivity(TweetPublishQueueActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The wait ends when the title reads 全部发布完成, the queue's finished state.
        waitFor(() -> "全部发布完成".equals(text(queue.getWindow().getDecorView(), R.id.tv_tweet_title)));
    }

    private void tweet(long authorId, String content) {
        // Likes and comments are mutable ArrayLists because Map.of is immutable, so the server can
        // only change them in place; Map.of also rejects nulls. authorId is boxed as a Long,
        // matching the 3L and 1L the tests compare with.
        server.tweets.add(Map.of("content", content, "authorId", authorId, "pubDate", "2026-12-15 09:00:00",
                "likes", new ArrayList<Long>(), "comments", new ArrayList<Map<String, Object>>()));
    }

    private TweetDetailActivity detail(Intent started) {
        TweetDetailActivity detail = Robolectric.buildActivity(TweetDetailActivity.class, started).setup().get();
        // The tweet loads asynchronously after setup, so callers only get the screen once
        // getTweet() is non-null.
        waitFor(() -> detail.getTweet() != null);
        return detail;
    }

    @Test
    public void aPublishedTweetWithAPictureTopsTheHomeList() throws Exception {
        loginAs("staff");
        tweet(1, "周会改期");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.home_recycler_view);
        // There is one seeded tweet, so the home list is ready when it shows one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The hub's 发动态 entry starts no activity (null) but opens the compose dialog that answer()
        // then fills.
        assertNull(openFromHub(main, "发动态"));
        // Submitting empty text shows the 请输入内容 toast, keeps the dialog open and starts nothing.
        AlertDialog dialog = answer("", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("请输入内容"));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The neutral button opens the image picker; the picker itself starts a further activity,
        // whose result is faked below.
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        SelectImageActivity select = Robolectric.buildActivity(SelectImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // An 8 by 8 PNG written to the cache directory gives the picker a real file to return as
        // its result URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tweet.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The same dialog is now submitted with text, which hands the tweet and the picture to the
        // publish queue.
        answer("新会议室启用", DialogInterface.BUTTON_POSITIVE);
        sendQueue(main);
        // The new tweet is row 1 after the seeded one and is authored by staff (3); its picture is
        // stored under its id, 2.
        assertEquals(3L, server.tweets.rows.get(1).get("authorId"));
        assertTrue(server.images.get("tweet/2").length > 0);

        // Pausing and resuming the main screen makes the list reload, with the newest tweet first.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "新会议室启用".equals(text(row(list, 0), R.id.tv_content)));
    }

    @Test
    public void aTweetIsLikedCommentedAndCopied() {
        loginAs("staff");
        tweet(1, "周会改期");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.home_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        TweetDetailActivity detail = detail(shadowOf(main).getNextStartedActivity());
        View root = detail.getWindow().getDecorView();
        assertEquals("周会改期", text(root, R.id.tv_content));
        // Author 1 appears under the server's nick, admin, with the administrator identity label.
        assertEquals("admin", text(root, R.id.tv_nick));
        assertEquals("系统管理员", text(root, R.id.identity_view));

        // The thumb-up toggles: the first tap adds staff's id 3 to the likes and the second
        // removes it. The selected state is awaited because each change goes through the server.
        click(root.findViewById(R.id.iv_thumbup));
        waitFor(() -> root.findViewById(R.id.iv_thumbup).isSelected());
        assertEquals(List.of(3L), server.tweets.rows.get(0).get("likes"));
        click(root.findViewById(R.id.iv_thumbup));
        waitFor(() -> !root.findViewById(R.id.iv_thumbup).isSelected());
        assertEquals(List.of(), server.tweets.rows.get(0).get("likes"));

        click(root.findViewById(R.id.iv_comment));
        answer("收到", DialogInterface.BUTTON_POSITIVE);
        LinearLayout comments = root.findViewById(R.id.ll_comments);
        waitFor(() -> comments.getChildCount() == 1);
        // A comment row reads name, full-width colon, then text.
        assertEquals("staff：收到", ((TextView) comments.getChildAt(0)).getText().toString());
        assertEquals(1, ((List<?>) server.tweets.rows.get(0).get("comments")).size());

        // A long press on the content copies its text to the system clipboard.
        root.findViewById(R.id.tv_content).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("周会改期", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aForwardedTweetQuotesAndOpensTheOriginal() {
        loginAs("staff");
        tweet(1, "周会改期");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens tweet 1 directly by id; the forward made from it becomes tweet 2, with aboutId 1.
        TweetDetailActivity.show(main, 1);
        TweetDetailActivity original = detail(shadowOf(main).getNextStartedActivity());
        click(original.findViewById(R.id.iv_transmit));
        answer("请大家留意", DialogInterface.BUTTON_POSITIVE);
        // The queue here was started by the detail screen that forwarded, not by main.
        sendQueue(original);
        assertEquals(1L, server.tweets.rows.get(1).get("aboutId"));

        TweetDetailActivity.show(main, 2);
        TweetDetailActivity forward = detail(shadowOf(main).getNextStartedActivity());
        View root = forward.getWindow().getDecorView();
        // A forward shows the quoted tweet's author and content, and tapping the quote starts a
        // screen carrying the original's id.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_ref).getVisibility());
        assertEquals("@admin", text(root, R.id.tv_ref_title));
        assertEquals("周会改期", text(root, R.id.tv_ref_content));
        click(root.findViewById(R.id.layout_ref));
        assertEquals(1L, shadowOf(forward).getNextStartedActivity().getLongExtra("id", 0));
    }
}
