/*
 * Covers screens about other users and the app around them: another user's home, messages, the
 * friend picker, the update prompt and the home channel picker. Each test drives them from a fresh
 * main screen against the test server. Rows are seeded on the server before the main screen is
 * built, so its first fetch already sees them. follow() adds follow rows, and next() checks the
 * class of the intent a screen last started, then builds that activity. find() and editText()
 * search view trees for a text or an input field, so tests can reach views that have no fixed id.
 */
package com.dorvolio.app.improve.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ServerTest;
import com.dorvolio.app.improve.main.MainActivity;
import com.dorvolio.app.improve.main.update.UpdateActivity;
import com.dorvolio.app.improve.user.activities.OtherUserHomeActivity;
import com.dorvolio.app.improve.user.activities.UserMessageActivity;
import com.dorvolio.app.improve.user.activities.UserSelectFriendsActivity;
import com.dorvolio.app.widget.IndexView;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OtherUsersTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root showing the text, or null. */
    private static View find(View root, String text) {
        // Depth-first in child order; a match needs the whole displayed text to equal text, so a
        // partial match is not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent; if nothing was started the intent is null and
        // getComponent fails.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a wrong target fail here, with both names in the message.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private void follow(long userId, long targetId) {
        server.follows.add(Map.of("userId", userId, "targetId", targetId, "isNew", false));
    }

    @Test
    public void anotherUsersHomeOpensFromATweetPortrait() {
        server.tweets.add(Map.of("content", "周会改期", "authorId", 1L, "pubDate", "2026-12-15 09:00:00",
                "likes", new ArrayList<Long>(), "comments", new ArrayList<Map<String, Object>>()));
        // Staff (3) follows admin (1), which the admin home then counts as one fan.
        follow(3, 1);
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.home_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the author's portrait in a home row opens that author's home page.
        click(row(list, 0).findViewById(R.id.picture_portrait));
        OtherUserHomeActivity home = next(main, OtherUserHomeActivity.class);
        View root = home.getWindow().getDecorView();
        waitFor(() -> "admin".equals(text(root, R.id.tv_nick)));
        assertEquals("粉丝 1", text(root, R.id.tv_count_fans));
        assertEquals("系统管理员", text(root, R.id.iv_identity));
        assertEquals(2, ((TabLayout) home.findViewById(R.id.layout_tab)).getTabCount());
        // The author's tweet is found by its text somewhere inside the pager, whose rows have no
        // ids to query.
        waitFor(() -> find(home.findViewById(R.id.view_pager), "周会改期") != null);
    }

    @Test
    public void messagesAreReadByTab() {
        // Two unread messages of different kinds, a comment and a letter, both for staff.
        server.sendMessage("staff", "comment", "评论了你的动态", "admin");
        server.sendMessage("staff", "letter", "明天开会", "manager");
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, 3);
        // The badge must show the unread count, 2, and be visible.
        waitFor(() -> "2".equals(text(page, R.id.tv_mes)) && page.findViewById(R.id.tv_mes).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.tv_mes));
        UserMessageActivity messages = next(main, UserMessageActivity.class);
        View pager = messages.findViewById(R.id.view_pager);
        waitFor(() -> find(pager, "评论了你的动态") != null);
        // Opening the screen loads the first tab and marks the comment read; rows keep insertion
        // order, so index 0 is the comment.
        assertEquals(true, server.messages.rows.get(0).get("read"));
        ((TabLayout) messages.findViewById(R.id.layout_tab)).getTabAt(1).select();
        // Selecting tab 1 loads the letters, which marks the second message read.
        waitFor(() -> find(pager, "明天开会") != null);
        assertEquals(true, server.messages.rows.get(1).get("read"));
    }

    @Test
    public void twoFriendsArePickedForATweet() {
        // Three friends, ids 1, 2 and 4, so the picker list holds three rows.
        follow(3, 1);
        follow(3, 2);
        follow(3, 4);
        loginAs("staff");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFromHub(main, "发动态");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), "@好友"));
        UserSelectFriendsActivity select = next(main, UserSelectFriendsActivity.class);
        RecyclerView friends = select.findViewById(R.id.recycler_view_friends);
        waitFor(() -> friends.getAdapter().getItemCount() == 3);

        IndexView index = select.findViewById(R.id.index);
        // The index bar gets a 20 by 270 layout by hand so a touch has positions to map to; a
        // touch at y 125 selects the letter that tv_index_show then displays, M.
        index.layout(0, 0, 20, 270);
        index.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 10, 125, 0));
        assertEquals("M", text(select.getWindow().getDecorView(), R.id.tv_index_show));

        ((SearchView) select.findViewById(R.id.search_view)).setQuery("a", false);
        // setQuery with submit false filters as the text is set; two of the three friends match a.
        assertEquals(2, friends.getAdapter().getItemCount());
        // Tapping both filtered rows selects admin and manager; each selection adds a view to
        // layout_select, and the confirm label counts them.
        click(row(friends, 0));
        click(row(friends, 1));
        assertEquals(2, ((ViewGroup) select.findViewById(R.id.layout_select)).getChildCount());
        assertEquals("确定(2)", text(select.getWindow().getDecorView(), R.id.tv_label));
        // Confirming closes the picker and writes each picked name into the compose dialog's field
        // as an @mention followed by a space.
        click(select.findViewById(R.id.tv_label));
        assertTrue(select.isFinishing());
        assertEquals("@admin @manager ", editText(dialog.getWindow().getDecorView()).getText().toString());
    }

    /**
     * Same depth-first search for the first EditText as in find(), returning null when there is
     * none.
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

    @Test
    public void theUpdateScreenShowsOnlyForANewerVersion() {
        // The server's version as it starts out starts no update screen, even after settle(500).
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(500);
        assertNull(shadowOf(same).getNextStartedActivity());

        // Raising versionCode to 2 makes the next main screen start the update screen.
        server.version.put("versionCode", 2);
        server.version.put("versionName", "1.1");
        server.version.put("message", "新增会议室预订提醒");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check answers asynchronously, so the test peeks until an intent exists
        // before next() consumes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        UpdateActivity update = next(main, UpdateActivity.class);
        // The info text is 版本, a space and versionName, then a newline and the message.
        assertEquals("版本 1.1\n新增会议室预订提醒", text(update.getWindow().getDecorView(), R.id.text_updateInfo));
        click(update.findViewById(R.id.btn_update));
        // The update button starts an activity whose data is the download address.
        assertEquals("https://example.org/daguanjia.apk", shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void theHomeChannelsAreChosenAndReordered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Three channel tabs by default.
        assertEquals(3, tabs.getTabCount());
        click(main.findViewById(R.id.view_arrow_down));
        ViewGroup picker = main.findViewById(R.id.view_tab_picker);
        // Toggling the third channel's checkbox drops it, and moving the second one up puts 活动
        // first.
        click(picker.getChildAt(2).findViewById(R.id.cb_channel));
        click(picker.getChildAt(1).findViewById(R.id.tv_move_up));
        assertEquals("活动", ((CheckBox) picker.getChildAt(0).findViewById(R.id.cb_channel)).getText().toString());
        // The choices only reach the tabs when the picker is closed with the same arrow, which
        // leaves two tabs in the new order.
        click(main.findViewById(R.id.view_arrow_down));
        assertEquals(2, tabs.getTabCount());
        assertEquals("活动", tabs.getTabAt(0).getText().toString());
        assertEquals("动态", tabs.getTabAt(1).getText().toString());
    }
}
