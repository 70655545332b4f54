/*
 * Robolectric tests of the entry screens. The first checks that a started MainActivity shows its
 * first tab with HomeFragment, the title, the grid and the role panel. The second checks that
 * ErrorActivity shows the message it was started with and relaunches MainActivity when its button
 * is tapped. The third checks that an uncaught exception passed to the default handler starts
 * ErrorActivity with the exception text. Each activity is built from the intent the shadowed
 * application or activity recorded, so no real navigation takes place.
 */
package com.dorvolio.app.improve.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.main.tabs.HomeFragment;
import com.dorvolio.app.improve.main.tabs.MainTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheHomeTabAndItsHub() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment commits posted to the main looper run here, before the tab fragment is looked
        // up by its "tab0" tag.
        shadowOf(Looper.getMainLooper()).idle();
        MainTabsFragment tabs = (MainTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        assertTrue(tabs.isVisible());
        // The home page is taken as the tab's first child fragment, so this relies on HomeFragment
        // being the first child added.
        HomeFragment home = (HomeFragment) tabs.getChildFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        assertEquals("达管家", ((TextView) tabs.getView().findViewById(R.id.tv_title_bar_title)).getText().toString());
        assertTrue(home.getView().findViewById(R.id.gridView).isShown());
        assertTrue(home.getView().findViewById(R.id.ll_role_info).isShown());
    }

    @Test
    public void errorScreenShowsItsMessageAndRelaunches() {
        // Under Robolectric the start is only recorded. The activity is then built from that
        // recorded intent, so the message extra reaches it.
        ErrorActivity.startWithMessage(RuntimeEnvironment.getApplication(), "boom at line 7");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, started).setup().get();
        assertEquals("boom at line 7", ((TextView) error.findViewById(R.id.txt_error)).getText().toString());
        error.findViewById(R.id.btn_relaunch).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
        assertTrue(error.isFinishing());
    }

    @Test
    public void aCrashOpensTheErrorScreenWithItsText() {
        // The default handler is called directly, which mimics a crash while the test thread keeps
        // running. The checks rely on the installed handler starting ErrorActivity with a
        // "message" extra.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("broken state"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("message").contains("broken state"));
    }
}
