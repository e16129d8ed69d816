/*
 * Robolectric tests that drive MainActivity's navigation drawer as a user would. find searches the
 * window depth-first for the RecyclerView whose adapter is a MaterialDrawer BaseDrawerAdapter,
 * rows collects that list's laid-out children, and choose clicks the one whose name matches. The
 * tests check the drawer's titles and banner, and check that switching tabs hides and shows
 * fragments instead of replacing them.
 */
package com.norbenex.mobile.recruitment.activities;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.config.Config;
import com.norbenex.mobile.recruitment.fragments.AboutFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @BeforeClass
    public static void standIn() {
        // Sets the proxy properties once for the whole class, before any activity builds its
        // clients.
        StandIn.server();
    }

    /** Clicks the drawer row showing the given title, as a user does. */
    public static void choose(MainActivity activity, String title) {
        for (View row : rows(activity)) {
            TextView name = (TextView) row.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            // Rows without a name view are skipped; contentEquals compares the CharSequence
            // directly, so styled text needs no conversion.
            if (name != null && title.contentEquals(name.getText())) {
                row.performClick();
                return;
            }
        }
        // Only laid-out children are searched, so a row that is scrolled out of view also ends up
        // here.
        throw new AssertionError("no drawer row " + title);
    }

    private static List<View> rows(MainActivity activity) {
        // find returns null when the window has no drawer list, and the loop below then throws.
        RecyclerView list = find(activity.getWindow().getDecorView());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.mikepenz.materialdrawer.adapter.BaseDrawerAdapter) {
            return (RecyclerView) view;
        }
        // The loop condition fails at once for a plain View, so a leaf returns null without any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void drawerListsOneTitledItemPerTabUnderTheBanner() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) {
            TextView name = (TextView) row.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            // Only rows with a name view are counted, so the list below holds titles alone.
            if (name != null) titles.add(name.getText().toString());
        }
        assertEquals(Arrays.asList("Vacatures", "Evenementen", "Video's", "Twitter", "Over ons", "Contact"), titles);
        assertNotNull(((ImageView) activity.findViewById(R.id.navigation_drawer_banner)).getDrawable());
    }

    @Test
    public void choosingATabShowsItAndGoingBackReusesTheFragment() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Taken before any switch, so the later assertSame proves the first tab's fragment is kept
        // rather than recreated.
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag(Config.TAB_ORDER[0]);

        choose(activity, "Over ons");
        Fragment about = activity.getSupportFragmentManager().findFragmentByTag("about");
        assertTrue(about instanceof AboutFragment);
        assertTrue(about.isVisible());
        // Hidden, not removed: the first fragment stays attached after the switch to about.
        assertTrue(first.isHidden());
        assertEquals("Over ons", toolbar.getTitle());

        choose(activity, "Vacatures");
        assertSame(first, activity.getSupportFragmentManager().findFragmentByTag(Config.TAB_ORDER[0]));
        assertTrue(first.isVisible());
        assertTrue(about.isHidden());
        // Exactly the first tab and about, so going back added no new fragment.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("Vacatures", toolbar.getTitle());
    }
}
