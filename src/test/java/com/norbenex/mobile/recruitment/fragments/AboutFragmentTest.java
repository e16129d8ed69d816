/*
 * Opens the about tab through DrawerTest.choose and checks that its text view shows the about_text
 * string resource. The expected text is read from the resource, so an edit to the wording doesn't
 * break the test.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.DrawerTest;
import com.norbenex.mobile.recruitment.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void aboutTabShowsTheAboutText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerTest.choose(activity, "Over ons");

        // The lookup needs the drawer choice to have added a fragment under the "about" tag. If
        // the choice opened nothing, the lookup gives null and the chained call fails.
        TextView text = (TextView) activity.getSupportFragmentManager().findFragmentByTag("about").getView().findViewById(R.id.about_text);
        assertEquals(activity.getString(R.string.about_text), text.getText().toString());
    }
}
