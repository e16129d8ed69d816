/*
 * Robolectric test that opens the contact directions list with StandIn's proxy settings in place
 * and waits for its five rows. It checks each row's text in order, then checks that tapping a
 * direction starts ContactDirectionsActivity with that direction's HTML file name.
 */
package com.norbenex.mobile.recruitment.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactDirectionsListActivityTest {

    @Test
    public void listsSectionHeadersWithTheirDirectionsAndTapOpensOne() {
        StandIn.server();
        ContactDirectionsListActivity activity = Robolectric.setupActivity(ContactDirectionsListActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> list.getChildCount() == 5);
        String[] rows = {"Met de auto", "Vanuit het noorden (A1)", "Vanuit het zuiden (A2)",
                "Met het openbaar vervoer", "Vanaf het centraal station"};
        for (int i = 0; i < 5; i++) {
            // Rows 0 and 3 are section headers read from R.id.text, and i % 3 == 0 picks exactly
            // those; rows 1, 2 and 4 are directions read from direction_row_title.
            TextView row = (TextView) list.getChildAt(i).findViewById(i % 3 == 0 ? R.id.text : R.id.direction_row_title);
            assertEquals(rows[i], row.getText().toString());
        }

        // Row 2 is the second car direction, so its extra must name the south file.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDirectionsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("directions_car_south.html", intent.getStringExtra(ContactDirectionsActivity.FILE_NAME_EXTRA));
    }
}
