/*
 * Shows job vacancies in a list with pull-to-refresh and a choice of date or name order. A refresh
 * clears the adapter and starts a service fetch on an IO thread. The whole list is sorted there,
 * and each vacancy is then added to the adapter on the main thread. If the fetch fails, vacancies
 * stored in Realm are loaded the same way, unless the first stored one is over three weeks old, in
 * which case the store is wiped. The sort flag survives recreation through saved state, and card
 * menu clicks start dial, browse or share intents.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ScrollView;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.adapters.VacancyAdapter;
import com.norbenex.mobile.recruitment.config.Config;
import com.norbenex.mobile.recruitment.models.VacancyDetailMenuItem;
import com.norbenex.mobile.recruitment.models.vacancy.Administrative;
import com.norbenex.mobile.recruitment.models.vacancy.Function;
import com.norbenex.mobile.recruitment.models.vacancy.GroupSpecific;
import com.norbenex.mobile.recruitment.models.vacancy.Organization;
import com.norbenex.mobile.recruitment.models.vacancy.SolicitAt;
import com.norbenex.mobile.recruitment.models.vacancy.Vacancy;
import com.norbenex.mobile.recruitment.models.vacancy.WorkingConditions;
import com.norbenex.mobile.recruitment.services.TangramService;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;
import com.norbenex.mobile.recruitment.views.EmptyRecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as its own refresh listener, child-scroll check and card menu handler, so the swipe layout
 * and the adapter call back into this instance.
 */
public class VacanciesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ConsiderateSwipeRefreshLayout.OnChildScrollUpListener, CardHeaderMenuClickListener {

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, and times 21 that gives 1,814,400,000, which still fits
     * in an int.
     */
    private static final int DAY_IN_MS = 1000 * 60 * 60 * 24;

    /**
     * The bundle key under which sortByDate is saved and restored.
     */
    public static final String OUTSTATE_SORTING = "outstate-sorting";

    @InjectView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;

    @InjectView(R.id.swipe_refresh_layout_vacancies)
    ConsiderateSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.scrollview)
    ScrollView mScrollview;

    private VacancyAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    // var for sorting of items, necessary when switch fragment
    private boolean sortByDate = true;

    public static VacanciesFragment newInstance() {
        return new VacanciesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vacancies, container, false);
    }

    /**
     * Restores the sort order before the menu or any fetch reads it, and falls back to date order
     * when the key is absent.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            sortByDate = savedInstanceState.getBoolean(OUTSTATE_SORTING, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting vacancies fragment");

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Newly added items slide in over 250 ms, so vacancies added one by one during a fetch
        // animate in sequence.
        mRecyclerView.setItemAnimator(new SlideInUpAnimator(new AccelerateDecelerateInterpolator()));
        mRecyclerView.getItemAnimator().setAddDuration(250);

        // specify an adapter
        mAdapter = new VacancyAdapter(getActivity(), new ArrayList<>(), this);
        mRecyclerView.setAdapter(mAdapter);
        // The scroll view is shown while the list is empty, and canChildScrollUp reads its
        // visibility.
        mRecyclerView.setEmptyView(mScrollview);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_indicator_red,
                R.color.swipe_refresh_indicator_blue, R.color.swipe_refresh_indicator_green,
                R.color.swipe_refresh_indicator_yellow);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Lets canChildScrollUp decide when a downward pull should start a refresh instead of
        // scrolling the list.
        mSwipeRefreshLayout.setOnChildScrollUpListener(this);

        // start the initial refresh after a short delay, unless the view is gone by then
        new Handler().postDelayed(() -> { if (getView() != null) onRefresh(); }, 500);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_vacancies, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Marks the menu entry that matches the current flag, so the checkmark agrees with a
        // restored order.
        if (sortByDate) {
            menu.findItem(R.id.menu_sort_date).setChecked(true);
        } else {
            menu.findItem(R.id.menu_sort_alphabetically).setChecked(true);
        }
    }

    /**
     * Both sort entries set the flag and re-sort the items already loaded, and fetches read the
     * same flag later. The count check skips sorting an empty adapter. Any other item goes to the
     * superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.menu_sort_date:
                item.setChecked(true);
                sortByDate = true;
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.sortCurrentItems(sortByDate);
                }
                break;
            case R.id.menu_sort_alphabetically:
                item.setChecked(true);
                sortByDate = false;
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.sortCurrentItems(sortByDate);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putBoolean(OUTSTATE_SORTING, sortByDate);
    }

    /**
     * Empties the list and shows the spinner before fetching, and the spinner is hidden again by
     * the fetch's completion or error handler.
     */
    @Override
    public void onRefresh() {
        mAdapter.clear();
        mSwipeRefreshLayout.setRefreshing(true);
        fetchVacancies("PINCODE_PLACEHOLDER", getActivity(), "Vacatures?DF=groepspecifiek.Company==%27BDO.L%27");
    }

    /**
     * Returns false while the empty view is visible, so a pull on the empty state refreshes.
     * Otherwise it returns true when the list has no first child, or when the first child is
     * scrolled partly off the top, for example at top -12, which blocks the refresh gesture.
     */
    @Override
    public boolean canChildScrollUp() {
        return mScrollview.getVisibility() != View.VISIBLE &&
                (mRecyclerView.getChildAt(0) == null ||
                        mRecyclerView.getChildAt(0).getTop() < 0);
    }

    /**
     * Each step runs on the IO scheduler, and each vacancy reaches mAdapter.add on the main thread
     * in the sorted order.
     */
    private void fetchVacancies(final String pincode, final Context context, final String endpoint) {
        Timber.v("Fetching vacancies");
        mAdapter.clear();
        // Sorting the full list before flatMapIterable makes the items arrive already in order, so
        // the adapter only appends.
        Subscription subscription = TangramService.getInstance().fetchVacancies(pincode, context, endpoint)
                .map(vacancies -> {
                    // sort vacancies by the chosen order
                    if (sortByDate) {
                        Collections.sort(vacancies, new Vacancy.VacancyDateComparator());
                    } else {
                        Collections.sort(vacancies, new Vacancy.VacancyNameComparator());
                    }
                    return vacancies;
                })
                // vacancies are in a list, flatten the observable so we can observe individual vacancies
                .flatMapIterable(vacancies -> vacancies)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vacancy -> mAdapter.add(vacancy),
                        throwable -> {
                            // On failure, stops the spinner, sets the failure text and falls back
                            // to the Realm cache.
                            Timber.e(throwable, "Fetching vacancies failed");
                            mSwipeRefreshLayout.setRefreshing(false);
                            mRecyclerView.setEmptyText(getString(R.string.vacancies_load_failed));
                            attemptLoadFromCache();
                        },
                        () -> {
                            // Reached only after every vacancy has been added, and the text shows
                            // only if none arrived.
                            mSwipeRefreshLayout.setRefreshing(false);
                            mRecyclerView.setEmptyText(getString(R.string.vacancies_load_empty));
                        });
        // The subscription is held with the others in the base class's composite subscription.
        mCompositeSubscription.add(subscription);
    }

    private void attemptLoadFromCache() {
        Timber.i("Attempting to load vacancies from cache");
        // Always emits exactly one list and then completes, so the completion handler below stops
        // the spinner even when the cache is empty or stale.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Vacancy>>() {
             @Override public void call(Subscriber<? super List<Vacancy>> subscriber) {
                 Realm realm = Realm.getDefaultInstance();
                 // Brings this Realm instance up to date with the latest stored data before it is
                 // queried.
                 realm.refresh();
                 if (realm.where(Vacancy.class).count() > 0) {
                     // check if vacancies are not too old, otherwise delete them
                     if (!isOlderThanThreeWeeks(realm.where(Vacancy.class).findFirst().getDate())) {
                         Timber.i("Adding vacancies from cache");
                         // Freshness is judged from the first stored vacancy's date alone, and if
                         // it passes, all stored vacancies are used.
                         List<Vacancy> realmVacancies = realm.where(Vacancy.class).findAll();
                         Timber.i("size: " + realmVacancies.size());

                         List<Vacancy> vacancies = new ArrayList<>();
                         for (Vacancy vacancy : realmVacancies) {
                             // copyFromRealm detaches each object, so the copies can still be read
                             // after the Realm is closed below and on the main thread.
                             vacancies.add(realm.copyFromRealm(vacancy));
                         }

                         // Closed here because the success branch returns before the shared close
                         // further down.
                         realm.close();
                         // sort cached vacancies by the chosen order
                         if (sortByDate) {
                             Collections.sort(vacancies, new Vacancy.VacancyDateComparator());
                         } else {
                             Collections.sort(vacancies, new Vacancy.VacancyNameComparator());
                         }
                         // Sorted with the same comparators and flag as the network path, so both
                         // sources give the same order.
                         subscriber.onNext(vacancies);
                         subscriber.onCompleted();
                         return;
                     } else {
                         Timber.i("Vacancies are too old to be shown");
                         // Stale data is removed from Vacancy and all six related model classes in
                         // one transaction.
                         realm.beginTransaction();
                         realm.clear(Vacancy.class);
                         realm.clear(Function.class);
                         realm.clear(Organization.class);
                         realm.clear(Administrative.class);
                         realm.clear(SolicitAt.class);
                         realm.clear(GroupSpecific.class);
                         realm.clear(WorkingConditions.class);
                         realm.commitTransaction();
                     }
                 } else {
                     Timber.i("No vacancies stored");
                 }
                 realm.close();
                 // An empty list keeps the same emit-then-complete path for the stale and empty
                 // cases.
                 subscriber.onNext(new ArrayList<>());
                 subscriber.onCompleted();
             }
         })
         .flatMapIterable(vacancies -> vacancies)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(vacancy -> mAdapter.add(vacancy),
                 throwable -> {
                     // A cache failure only stops the spinner and shows the failure text, with no
                     // further fallback.
                     Timber.e(throwable, "Error loading vancancies from cache");
                     mSwipeRefreshLayout.setRefreshing(false);
                     mRecyclerView.setEmptyText(getString(R.string.vacancies_load_failed));
                 },
                 () -> {
                     mSwipeRefreshLayout.setRefreshing(false);
                     mRecyclerView.setEmptyText(getString(R.string.vacancies_load_empty));
                 });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Return true if a date is older than three weeks.
     */
    public boolean isOlderThanThreeWeeks(Date date) {
        // The cutoff is now minus 1,814,400,000 ms.
        Date threeWeeksAgo = new Date(System.currentTimeMillis() - (DAY_IN_MS * 21));
        // A date exactly at the cutoff is not after it, so it counts as old.
        return !date.after(threeWeeksAgo);
    }

    /**
     * Finds the configured detail menu entry whose id matches the clicked item and acts on its
     * type. It returns false when no entry matches, or when no app can handle the dial intent.
     */
    @Override
    public boolean onCardMenuItemClick(int position, MenuItem menuItem) {
        boolean result = true;
        // The vacancy is looked up by adapter position before the loop, because both the respond
        // and share branches read its fields.
        Vacancy vacancy = mAdapter.getItem(position);

        for (VacancyDetailMenuItem item : Config.VACANCY_DETAIL_MENU_ITEMS) {
            if (menuItem.getItemId() == item.getId()) {
                switch(item.getType()) {
                    case CALL:
                        Timber.v("Starting vacancy call intent");
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+31200000000"));
                        // Checks that some activity resolves the dial intent before starting it,
                        // and reports the click as unhandled if none does.
                        if(callIntent.resolveActivity(getActivity().getApplicationContext()
                                .getPackageManager()) != null){
                            startActivity(callIntent);
                        } else {
                            result = false;
                        }
                        break;
                    case RESPOND:
                        Timber.v("Starting view vacancy details intent");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens the vacancy's application URL in whichever app handles a view
                        // intent for it.
                        intent.setData(Uri.parse(vacancy.getSolicitAt().getUrl()));
                        startActivity(intent);
                        break;
                    case SHARE:
                        Timber.v("Starting vacancy share intent");
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // Shares plain text made of the function name and the application URL,
                        // with a subject line built from the string resource and the name.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Ik heb een mooie vacature gevonden:  " +
                                vacancy.getFunction().getName() + " - " + vacancy.getSolicitAt().getUrl());
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.vacancy) +
                                ": " + vacancy.getFunction().getName());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        break;
                    default:
                        // A matching entry with an unhandled type continues the loop, so a later
                        // entry with the same id can still handle the click.
                        continue;
                }
                return result;
            }
        }

        // Reached when no configured entry handled the click.
        return false;
    }
}
