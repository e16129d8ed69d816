/*
 * Checks ContactCallActivity's contact list against StandIn and the Realm cache. Before each test
 * StandIn is set up and every cached Contact is cleared; after each test the server is made
 * reachable again so later tests don't stay offline. The first test reads three rows from the
 * server and checks the stored count and the dial intent of a row. The second switches the server
 * off and stores a contact 20 and then 22 days old, to show one cached contact kept and one
 * deleted.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.ContactCallActivity;
import com.norbenex.mobile.recruitment.models.Contact;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentTest {

    @Before
    public void setUp() {
        StandIn.server();
        // A negative argument only clears, so each test starts with no cached contacts.
        store(-1);
    }

    @After
    public void reachable() {
        StandIn.reachable(true);
    }

    /** Caches one contact stored daysAgo, or none when negative. */
    private static void store(long daysAgo) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Clearing runs inside the same transaction as the insert, so store replaces the cache
        // rather than adding to it.
        realm.clear(Contact.class);
        if (daysAgo >= 0) {
            Contact contact = realm.createObject(Contact.class);
            contact.setName("Cached");
            // daysAgo is a long, so the whole product is computed in long arithmetic. For example,
            // 22 days gives 1,900,800,000 ms with no int overflow, even though the later literals
            // are ints.
            contact.setDate(new Date(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000));
        }
        realm.commitTransaction();
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // Returns null for a hidden view, so an expected null means the field isn't shown, not
        // that it is blank.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static RecyclerView open(int rows) {
        ContactCallActivity activity = Robolectric.setupActivity(ContactCallActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        TextView empty = (TextView) activity.findViewById(R.id.empty_text);
        // The wait needs both the row count and the empty text to match. With rows 0 the count
        // alone would already match before loading, so the text marks the end of the load. The
        // empty text is expected to hold contacts_load_empty whether or not rows appear.
        StandIn.waitFor(() -> list.getChildCount() == rows
                && empty.getText().toString().equals(activity.getString(R.string.contacts_load_empty)));
        return list;
    }

    @Test
    public void listsTheServersContactsAndRowDialsTheRawNumber() {
        RecyclerView list = open(3);
        assertEquals(3, Realm.getDefaultInstance().where(Contact.class).count());
        View row = list.getChildAt(0);
        assertEquals("Personeelszaken", text(row, R.id.title));
        assertEquals("Anna de Vries", text(row, R.id.name));
        assertEquals("058 000 00 11", text(row, R.id.phone_number));
        // The third contact's row hides its title view.
        assertEquals(null, text(list.getChildAt(2), R.id.title));

        // Registers an activity matching ACTION_DIAL with the tel: scheme and the default
        // category, so the package manager can resolve the dial intent the row starts.
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addDataScheme("tel");
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName dialer = new ComponentName("dialer", "Dialer");
        ShadowPackageManager packages = shadowOf(list.getContext().getPackageManager());
        packages.addActivityIfNotPresent(dialer);
        packages.addIntentFilterForActivity(dialer, dial);
        row.performClick();
        // The dial intent is read from the application's shadow, not from the activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The dialled number differs in format from the number shown in the row.
        assertEquals("tel:+31580000011", intent.getDataString());
    }

    @Test
    public void unreachableServerShowsAFreshCacheAndClearsAStaleOne() {
        StandIn.reachable(false);
        // A contact 20 days old still shows while the server is unreachable, and one 22 days old
        // does not, so the age limit lies between them.
        store(20);
        assertEquals("Cached", text(open(1).getChildAt(0), R.id.name));

        store(22);
        open(0);
        // The stale contact is deleted from Realm, not only left out of the list.
        assertEquals(0, Realm.getDefaultInstance().where(Contact.class).count());
    }
}
