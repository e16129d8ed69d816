/*
 * Taps the second vacancy row in MainActivity, builds VacancyDetailActivity from the intent that
 * tap started, and checks the detail screen. The checks cover the toolbar title, the heading, the
 * order of section headers, one section's text, the three toolbar actions and the up target. The
 * vacancies come from StandIn into Realm, where the test changes them before opening the detail.
 * VacanciesFragmentTest.registerDialer makes the call action resolve.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.MainActivity;
import com.norbenex.mobile.recruitment.activities.VacancyDetailActivity;
import com.norbenex.mobile.recruitment.models.vacancy.Vacancy;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VacanciesDetailFragmentTest {

    @Test
    public void rowTapShowsTheVacancyWithItsSectionsMenuAndUp() {
        StandIn.server();
        VacanciesFragmentTest.registerDialer();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Waits for all five vacancies in the adapter and for at least two laid-out rows, since
        // child 1 is clicked next.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 1);
        // Demands are emptied on every stored function before the detail opens. The expected
        // header list has no entry for them.
        for (Vacancy vacancy : Realm.getDefaultInstance().where(Vacancy.class).findAll()) {
            vacancy.getFunction().setDemands("");
        }

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VacancyDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the detail activity is built by hand
        // from it.
        VacancyDetailActivity detail = Robolectric.buildActivity(VacancyDetailActivity.class, intent).setup().get();

        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        assertEquals("Accountmanager horeca", toolbar.getTitle());
        TextView title = (TextView) detail.findViewById(R.id.vacancy_title);
        assertEquals("Accountmanager horeca - Leeuwarden", title.getText().toString());
        // The section views share a parent with the title, which is child 0, so headers are read
        // from child 1 onward.
        ViewGroup sections = (ViewGroup) title.getParent();
        List<String> headers = new ArrayList<>();
        for (int i = 1; i < sections.getChildCount(); i++) {
            headers.add(((TextView) sections.getChildAt(i).findViewById(R.id.header)).getText().toString());
        }
        assertEquals(Arrays.asList("Organisatie", "Over de organisatie", "Functieomschrijving", "Standplaats",
                "Arbeidsvoorwaarden", "Contactinformatie", "Solliciteren"), headers);
        // Child 6 is the "Contactinformatie" section, because index 0 is the title.
        assertEquals("Mail je brief aan Pieter Hoekstra, verkoop@overkant.example.",
                ((TextView) sections.getChildAt(6).findViewById(R.id.text)).getText().toString());

        // Actions are invoked by the ids 1, 2 and 3 the activity gives them. Each check reads the
        // intent that its action started: the vacancy link, a tel: dial and a share whose text
        // ends with the title and link.
        assertTrue(toolbar.getMenu().performIdentifierAction(1, 0));
        assertEquals("http://jobs.example/overkant/1012", shadowOf(detail).getNextStartedActivity().getDataString());
        assertTrue(toolbar.getMenu().performIdentifierAction(2, 0));
        assertEquals("tel:+31000000000", shadowOf(detail).getNextStartedActivity().getDataString());
        assertTrue(toolbar.getMenu().performIdentifierAction(3, 0));
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("Accountmanager horeca - http://jobs.example/overkant/1012"));

        // The home item is handled, and the declared parent of the detail screen is MainActivity.
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(detail).getComponent().getClassName());
    }
}
