/*
 * Starts ContactDirectionsActivity with a file name in its intent and checks that its WebView
 * loads that file from the app's assets and that the file really exists there. It then checks that
 * the home item is handled and that the declared parent is ContactDirectionsListActivity.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.webkit.WebView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.ContactDirectionsActivity;
import com.norbenex.mobile.recruitment.activities.ContactDirectionsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactDirectionsFragmentTest {

    @Test
    public void showsTheDirectionsFileAndUpReturnsToTheList() throws Exception {
        StandIn.server();
        Intent intent = new Intent().putExtra(ContactDirectionsActivity.FILE_NAME_EXTRA, "directions_train.html");
        ContactDirectionsActivity activity = Robolectric.buildActivity(ContactDirectionsActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/directions_train.html", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView records the URL without reading anything, so opening the asset is
        // what proves the file is packaged. A missing file throws IOException and fails the test.
        activity.getAssets().open("directions_train.html").close();

        // A true result means the activity handled the home item. The parent intent check that
        // follows reads the parent declared for the activity rather than anything the click
        // started.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(ContactDirectionsListActivity.class.getName(),
                NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }
}
