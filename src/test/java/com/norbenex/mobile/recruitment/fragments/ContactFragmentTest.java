/*
 * Opens the contact tab from MainActivity and checks that each of three options starts its own
 * activity and that the map option starts a view intent to a maps host. The click helper searches
 * under a root for a text view with the given text, whether visible or not. It then climbs to the
 * nearest ancestor whose click is handled.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.ContactCallActivity;
import com.norbenex.mobile.recruitment.activities.ContactDirectionsListActivity;
import com.norbenex.mobile.recruitment.activities.ContactQuestionActivity;
import com.norbenex.mobile.recruitment.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    /** Clicks the row of the first text view (hidden too) showing the text. */
    static boolean click(View view, String text) {
        // performClick returns false when a view has no click listener, so the loop walks up the
        // parents until one handles the click, normally the row itself.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            while (!view.performClick()) {
                view = (View) view.getParent();
            }
            return true;
        }
        // The search is depth-first in child order, so when the same text appears twice the first
        // match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachOptionOpensWhatItsTypeSays() {
        StandIn.server();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity.getWindow().getDecorView(), "Contact");
        // Idling the main looper lets the fragment change queued by the tap finish before the
        // fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View options = activity.getSupportFragmentManager().findFragmentByTag("contact").getView();
        String[] names = {"Bellen", "Routebeschrijving", "Stel een vraag"};
        Class<?>[] screens = {ContactCallActivity.class, ContactDirectionsListActivity.class, ContactQuestionActivity.class};
        // names and screens are paired by index. getNextStartedActivity removes the intent it
        // returns, so each pass sees only the activity started by its own click.
        for (int i = 0; i < 3; i++) {
            click(options, names[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        click(options, "Bekijk op de kaart");
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // Only the action and the host are compared, not the full location in the URI.
        assertEquals("maps.google.nl", maps.getData().getHost());
    }
}
