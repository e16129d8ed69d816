/*
 * Robolectric test that follows an event from the events tab into EventDetailsActivity and checks
 * its WebView content, its register menu item and its up navigation. The Event extra goes through
 * a real Parcel before the activity is built, so any mismatch between writeToParcel and the Parcel
 * constructor shows up here.
 */
package com.norbenex.mobile.recruitment.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.models.rss.Event;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.norbenex.mobile.recruitment.fragments.EventsFragmentTest.open;
import static com.norbenex.mobile.recruitment.fragments.EventsFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventDetailsActivityTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void rowTapShowsThatEventWithRegisterAndUp() {
        View tab = open("Evenementen", "events", 3);
        tap(tab, "Netwerkborrel Leeuwarden");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The system hands the event over parcelled.
        Parcel parcel = Parcel.obtain();
        ((Event) intent.getParcelableExtra(EventDetailsActivity.EVENT_EXTRA)).writeToParcel(parcel, 0);
        // Rewinding is needed before reading, since writing left the position at the end of the
        // data.
        parcel.setDataPosition(0);
        // Replacing the extra with the rebuilt copy means the activity sees only what survived
        // parcelling.
        intent.putExtra(EventDetailsActivity.EVENT_EXTRA, Event.CREATOR.createFromParcel(parcel));
        // setup runs create, start and resume, so the activity has reached the resumed state
        // before the checks.
        EventDetailsActivity activity = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();

        // Expected data is the webview_title string with the event title wrapped in h3, followed
        // by the description in a paragraph.
        assertEquals(activity.getString(R.string.webview_title, "<h3>Netwerkborrel Leeuwarden</h3>")
                        + "<p>Maak kennis met onze medewerkers tijdens een informele borrel.</p>",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);

        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_events_detail_register));
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, register.getAction());
        // Register views the event's link element, which is stored in its url field.
        assertEquals(Uri.parse("http://www.feed.example/about/events/netwerkborrel/"), register.getData());

        // Up shows and leads to the list; Robolectric leaves navigating up to the system.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // NavUtils reads the parent from the manifest's parent activity declaration.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
    }
}
