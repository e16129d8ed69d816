/*
 * Tests the vacancies tab of MainActivity against StandIn and the Realm cache. It covers date and
 * name order, the sort choice surviving a recreate, the offline fallback to a cache under three
 * weeks old, an empty server answer and the row's overflow menu. start builds the activity and
 * calls load. load finds the fragment, hooks a watcher onto its empty text and waits for the first
 * change, so every test begins after the first load. From then on mTexts collects each text the
 * empty view shows. refresh starts a reload, waits for the no-vacancies text and returns the texts
 * seen, in order.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.MainActivity;
import com.norbenex.mobile.recruitment.adapters.VacancyAdapter;
import com.norbenex.mobile.recruitment.models.vacancy.Function;
import com.norbenex.mobile.recruitment.models.vacancy.Vacancy;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;

import io.realm.Realm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VacanciesFragmentTest {

    /**
     * ALPHABETICAL holds the same five function names as NEWEST_FIRST, ordered by name.
     */
    private static final List<String> NEWEST_FIRST = Arrays.asList("Logistiek medewerker", "Accountmanager horeca",
            "Brouwer", "Medewerker klantenservice", "Chauffeur CE");
    private static final List<String> ALPHABETICAL = Arrays.asList("Accountmanager horeca", "Brouwer",
            "Chauffeur CE", "Logistiek medewerker", "Medewerker klantenservice");
    private static final String EMPTY = "Er zijn op dit moment geen vacatures.";
    private static final String FAILED = "De vacatures konden niet worden geladen.";

    /**
     * mController is set by start. mFragment is set by load, and load must run again after a
     * recreate to pick up the new fragment.
     */
    private ActivityController<MainActivity> mController;
    private VacanciesFragment mFragment;
    /**
     * Filled by the watcher that load installs. load and refresh clear it, so each step sees only
     * the texts it caused.
     */
    private final List<String> mTexts = new ArrayList<>();

    @Before
    public void standIn() {
        StandIn.server();
    }

    @After
    public void reachable() {
        StandIn.reachable(true);
    }

    @Test
    public void listsTheServersVacanciesNewestFirstAndStoresThem() throws Exception {
        start();
        assertEquals(NEWEST_FIRST, names());
        // The sample is read from a path relative to the working directory. Serving it in reverse
        // shows that the list order comes from sorting, not from the server's order.
        JsonArray sample = JsonParser.parseString(Files.readString(Path.of("stubs/data/vacancies.json"))).getAsJsonArray();
        JsonArray reversed = new JsonArray();
        // Counts down from size - 1 to 0: the decrement in the condition runs before the body, so
        // the body never sees size.
        for (int i = sample.size(); i-- > 0; ) {
            reversed.add(sample.get(i));
        }
        StandIn.serve(reversed.toString());
        refresh();
        assertEquals(NEWEST_FIRST, names());
        assertEquals("Logistiek medewerker", firstRowTitle());
        // Loading the same five vacancies again leaves five stored, so a refresh replaces the
        // stored vacancies rather than adding to them.
        assertEquals(5, stored(Vacancy.class));

        ConsiderateSwipeRefreshLayout swipe = (ConsiderateSwipeRefreshLayout) mFragment.getView()
                .findViewById(R.id.swipe_refresh_layout_vacancies);
        // canChildScrollUp follows the list: false at the top and true after scrolling 30 pixels
        // down.
        assertFalse(swipe.canChildScrollUp());
        list().scrollBy(0, 30);
        assertTrue(swipe.canChildScrollUp());
    }

    @Test
    public void sortMenuResortsTheListAndIsKeptAcrossRecreation() {
        start();
        sortBy(R.id.menu_sort_alphabetically);
        assertEquals(ALPHABETICAL, names());
        assertEquals("Accountmanager horeca", firstRowTitle());
        assertTrue(menu().findItem(R.id.menu_sort_alphabetically).isChecked());

        // A recreate replaces the fragment and its views, so load must find the new fragment and
        // hook the watcher again before names are read.
        mController.recreate();
        load();
        assertEquals(ALPHABETICAL, names());
        assertTrue(menu().findItem(R.id.menu_sort_alphabetically).isChecked());

        sortBy(R.id.menu_sort_date);
        assertEquals(NEWEST_FIRST, names());
        assertTrue(menu().findItem(R.id.menu_sort_date).isChecked());
    }

    @Test
    public void unreachableServerShowsFailedThenTheCacheUnderThreeWeeks() {
        start();
        StandIn.reachable(false);
        // age moves every stored vacancy's date back. 20 days is inside the cache limit and 22
        // days is past it.
        age(20);
        // refresh stops waiting at the empty text, so both messages come back in this order. The
        // 20-day cache still fills the list.
        assertEquals(Arrays.asList(FAILED, EMPTY), refresh());
        assertEquals(NEWEST_FIRST, names());

        age(22);
        assertEquals(Arrays.asList(FAILED, EMPTY), refresh());
        assertEquals(0, list().getAdapter().getItemCount());
        // The stale cache is deleted, Function records as well as Vacancy records.
        assertEquals(0, stored(Vacancy.class));
        assertEquals(0, stored(Function.class));
    }

    @Test
    public void emptyServerAnswerShowsTheEmptyText() throws Exception {
        start();
        StandIn.serve("[]");
        assertEquals(Arrays.asList(EMPTY), refresh());
        assertEquals(0, list().getAdapter().getItemCount());
        // With no rows, the view with the scrollview id is shown.
        assertEquals(View.VISIBLE, mFragment.getView().findViewById(R.id.scrollview).getVisibility());
        assertEquals(0, stored(Vacancy.class));
    }

    @Test
    public void cardMenuRespondsCallsAndShares() {
        registerDialer();
        start();

        assertEquals("http://jobs.example/overkant/1012", chooseFromCardMenu(1, 0).getDataString());
        Intent call = chooseFromCardMenu(1, 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+31200000000", call.getDataString());
        Intent share = chooseFromCardMenu(1, 2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Accountmanager horeca - http://jobs.example/overkant/1012"));
    }

    /**
     * Registers an activity for ACTION_DIAL with the tel: scheme and the default category, so dial
     * intents resolve. It is package-level so VacanciesDetailFragmentTest can reuse it, and
     * addActivityIfNotPresent keeps repeated calls from adding the activity twice.
     */
    static void registerDialer() {
        ComponentName dialer = new ComponentName("dialer", "Dialer");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addDataScheme("tel");
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dial);
    }

    private Intent chooseFromCardMenu(int row, int item) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the row
        // must be on screen.
        list().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.vacancy_row_overflow_button).performClick();
        // The popup opens in its own window, so the last view the shadow window manager holds is
        // the popup just opened. Its ListView holds the menu entries by position.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(mController.get().getWindowManager())).getViews();
        // item is the position in the popup list; the test's calls show 0 opens the link, 1 dials
        // and 2 shares.
        listView(windows.get(windows.size() - 1)).performItemClick(null, item, 0);
        // Idling lets the click's posted work start the activity before the intent is read.
        idle();
        return shadowOf(mController.get()).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first ListView under view, or null if there is none.
     */
    private static ListView listView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void start() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        load();
    }

    private void load() {
        mFragment = (VacanciesFragment) mController.get().getSupportFragmentManager().findFragmentByTag("vacancies");
        ((TextView) mFragment.getView().findViewById(R.id.empty_text)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTexts.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Waits for the first change of the empty text, from the initial load, then clears the
        // list so later refresh calls see only their own texts.
        StandIn.waitFor(() -> mTexts.size() == 1);
        mTexts.clear();
    }

    private List<String> refresh() {
        mFragment.onRefresh();
        // Every load, even one that shows rows, ends by setting the empty text to EMPTY, which is
        // what ends this wait.
        StandIn.waitFor(() -> mTexts.contains(EMPTY));
        // Copies the texts before clearing, so the caller gets them in the order shown.
        List<String> texts = new ArrayList<>(mTexts);
        mTexts.clear();
        return texts;
    }

    private void age(int days) {
        for (Vacancy vacancy : Realm.getDefaultInstance().where(Vacancy.class).findAll()) {
            // days is an int, but the 86400000L literal makes the product long; 22 days gives
            // 1,900,800,000 ms.
            vacancy.setDate(new Date(System.currentTimeMillis() - days * 86400000L));
        }
    }

    private static long stored(Class<? extends io.realm.RealmObject> type) {
        return Realm.getDefaultInstance().where(type).count();
    }

    private void sortBy(int id) {
        // The sort is chosen through the toolbar menu by id, and idling lets the new order reach
        // the list.
        menu().performIdentifierAction(id, 0);
        idle();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Menu menu() {
        return ((Toolbar) mController.get().findViewById(R.id.toolbar)).getMenu();
    }

    private RecyclerView list() {
        return (RecyclerView) mFragment.getView().findViewById(R.id.recycler_view);
    }

    private String firstRowTitle() {
        return ((TextView) list().getChildAt(0).findViewById(R.id.vacancy_row_title)).getText().toString();
    }

    private List<String> names() {
        VacancyAdapter adapter = (VacancyAdapter) list().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Names are read from the adapter's items, not from laid-out rows, so rows off screen
            // are compared too.
            names.add(adapter.getItem(i).getFunction().getName());
        }
        return names;
    }
}
