/*
 * Opens the twitter tab through DrawerTest.choose and checks that the tab's WebView was asked to
 * load Config.TWITTER_URL. The Robolectric shadow only records the URL, so nothing is fetched.
 * StandIn.server() runs once for the class, before the activity is built.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.webkit.WebView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.DrawerTest;
import com.norbenex.mobile.recruitment.activities.MainActivity;
import com.norbenex.mobile.recruitment.config.Config;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwitterFragmentTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Test
    public void twitterTabLoadsTheTwitterPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerTest.choose(activity, "Twitter");

        // The fragment is found under the "twitter" tag, which exists only after the drawer choice
        // has added it.
        WebView web = (WebView) activity.getSupportFragmentManager().findFragmentByTag("twitter").getView().findViewById(R.id.web_view);
        assertEquals(Config.TWITTER_URL, shadowOf(web).getLastLoadedUrl());
    }
}
