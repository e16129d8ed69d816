/*
 * Checks that MainActivity opens on the first tab listed in Config.TAB_ORDER and that a recreated
 * activity shows exactly one tab. StandIn.server() runs once for the class, before any activity is
 * built, so both tests start from the same StandIn setup. The first test reads the tab by its tag
 * and checks its type, visibility and toolbar title. The second switches tabs, recreates the
 * activity and counts the visible tab fragments.
 */
package com.norbenex.mobile.recruitment.activities;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.config.Config;
import com.norbenex.mobile.recruitment.fragments.EventsFragmentTest;
import com.norbenex.mobile.recruitment.fragments.VacanciesFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void startShowsTheFirstTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Tabs are found by their tag in Config.TAB_ORDER, so the instanceof check holds only
        // while index 0 is the vacancies tag.
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag(Config.TAB_ORDER[0]);
        assertTrue(first instanceof VacanciesFragment);
        assertTrue(first.isVisible());
        assertEquals("Vacatures", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void aRecreatedActivityShowsOneTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Switching away from the default tab first makes the recreate restore a non-default
        // choice. Counting the visible tabs afterwards catches a restored fragment left showing
        // beside the default one.
        EventsFragmentTest.tap(controller.get().getWindow().getDecorView(), "Evenementen");
        controller.recreate();

        int visible = 0;
        for (String tag : Config.TAB_ORDER) {
            Fragment tab = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
            // A tag with no fragment adds zero, so tabs that were never opened don't break the
            // count.
            visible += tab != null && tab.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);
    }
}
