/*
 * Tests the events tab and provides helpers that other tests reuse. open starts MainActivity, taps
 * a drawer entry and waits until the tab's list settles. tap and find locate views by their text,
 * and emptyText reads the message shown in place of rows. The tests check one row per feed item,
 * the messages for a failed or empty feed, and that destroying the activity before or during the
 * first load raises nothing on the main thread. The @After makes the server reachable again after
 * each test.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @After
    public void restore() {
        StandIn.reachable(true);
    }

    /** Starts the app, picks the tab in the drawer and returns its view once it shows the rows (or, for none, a text). */
    public static View open(String title, String tag, int rows) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling first lets the activity's startup work finish, so the drawer rows exist before
        // the text search.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.getWindow().getDecorView(), title);
        View tab = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // With rows above zero the row count decides alone. With zero rows the empty text must
        // also be non-empty, because an unloaded list already has no children.
        StandIn.waitFor(() -> ((RecyclerView) tab.findViewById(R.id.recycler_view)).getChildCount() == rows
                && (rows > 0 || ((TextView) tab.findViewById(R.id.empty_text)).length() > 0));
        return tab;
    }

    /** Clicks the row holding the text (the closed drawer's rows are invisible, so no text search). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // Walks up from the matching text to the first clickable ancestor and clicks it. It checks
        // isClickable rather than trying performClick, and find doesn't need the view to be
        // visible. tap expects find to return a match.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first in child order, returns the first match and returns null when
        // nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String emptyText(View tab) {
        return ((TextView) tab.findViewById(R.id.empty_text)).getText().toString();
    }

    @Test
    public void eventsTabListsOneRowPerFeedItem() {
        View tab = open("Evenementen", "events", 3);

        assertNotNull(find(tab, "Open dag in de brouwerij"));
        // Each date is expected in the row exactly in this text form.
        assertNotNull(find(tab, "Mon, 02 Mar 2026 09:00:00 +0100"));
        assertNotNull(find(tab, "Workshop solliciteren"));
        assertNotNull(find(tab, "Fri, 23 Jan 2026 17:00:00 +0100"));
    }

    @Test
    public void eventsTabTellsWhenTheFeedFailsOrHasNoItems() throws IOException {
        StandIn.reachable(false);
        assertEquals("De evenementen konden niet worden geladen.", emptyText(open("Evenementen", "events", 0)));

        // After serve, the tab is expected to load an empty list and show the no-events text
        // rather than the failure text.
        StandIn.serve("[]");
        assertEquals("Er zijn op dit moment geen evenementen.", emptyText(open("Evenementen", "events", 0)));
    }

    /** Leaves the app before the tab's first load starts, then while it runs; on a device the main thread's uncaught exception ends the app. */
    @Test
    public void leavingTheTabWhileItLoadsIsSafe() {
        // Saves the thread's handler and installs one that rethrows as AssertionError, so an
        // uncaught exception on the main thread fails the test. The saved handler is put back at
        // the end.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> { throw new AssertionError(e); });
        // Zero leaves the activity before the load's scheduled work runs; 600 ms of simulated time
        // leaves it while the load runs.
        for (long beforeLeaving : new long[] {0, 600}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            tap(controller.get().getWindow().getDecorView(), "Evenementen");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(beforeLeaving));
            controller.pause().stop().destroy();
            // Keeps waiting through StandIn.waitFor for two seconds of wall time, so late results
            // of the load arrive after the activity is destroyed.
            long end = System.currentTimeMillis() + 2000;
            StandIn.waitFor(() -> System.currentTimeMillis() > end);
        }
        Thread.currentThread().setUncaughtExceptionHandler(handler);
    }
}
