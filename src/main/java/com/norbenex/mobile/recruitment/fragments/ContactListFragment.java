/*
 * Shows a pull-to-refresh list of contacts fetched from a remote service, with a local Realm cache
 * as the fallback. onActivityCreated wires up the RecyclerView, adapter, empty view and refresh
 * layout, then schedules a first refresh, and onRefresh turns the spinner on and calls
 * loadContacts. A failed fetch falls through to attemptLoadFromCache. That method emits cached
 * contacts only while the first cached record is under three weeks old, and clears the cache
 * otherwise. Both loads run on the io scheduler and deliver to the main thread, and their
 * subscribers share one CompositeSubscription that onDestroy unsubscribes.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.adapters.ContactAdapter;
import com.norbenex.mobile.recruitment.adapters.decorators.DividerItemDecoration;
import com.norbenex.mobile.recruitment.models.Contact;
import com.norbenex.mobile.recruitment.services.ApiService;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;
import com.norbenex.mobile.recruitment.views.EmptyRecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ContactListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ConsiderateSwipeRefreshLayout.OnChildScrollUpListener {

    @InjectView(R.id.recycler_view) EmptyRecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout_contacts) ConsiderateSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.scrollview) ScrollView mScrollview;

    /**
     * Milliseconds in one day: 1000 * 60 * 60 * 24 = 86,400,000. Three weeks of it, 21 *
     * 86,400,000 = 1,814,400,000, still fits in an int.
     */
    private static final int DAY_IN_MS = 1000 * 60 * 60 * 24;

    private RecyclerView.LayoutManager mLayoutManager;
    private ContactAdapter mAdapter;
    /**
     * Holds both the network subscriber and the cache subscriber, so onDestroy cancels them
     * together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public ContactListFragment() {
    }

    public static ContactListFragment newInstance() {
        return new ContactListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_call, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting contact list fragment");

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // add a divider
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new ContactAdapter(getActivity(), new ArrayList<Contact>());
        mRecyclerView.setAdapter(mAdapter);
        // The scroll view is the empty view, and its visibility is what canChildScrollUp tests.
        mRecyclerView.setEmptyView(mScrollview);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_indicator_red,
                R.color.swipe_refresh_indicator_blue,
                R.color.swipe_refresh_indicator_green,
                R.color.swipe_refresh_indicator_yellow);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnChildScrollUpListener(this);

        // start loading contacts after half a second, unless the view is gone by then
        new Handler().postDelayed(new Runnable() { public void run() { if (getView() != null) onRefresh(); } }, 500);

    }

    @Override
    public void onRefresh() {
        // The spinner is turned off in every terminal callback of both subscribers, whether the
        // load completes or fails.
        mSwipeRefreshLayout.setRefreshing(true);
        // The adapter is not cleared here, so the current contacts stay visible until an onNext
        // replaces them.
        loadContacts();
    }

    /**
     * Returns true only when the empty view is hidden and either no first child is attached or the
     * first child's top sits above the list's top edge. For example, a first child at top -40
     * gives true, at top 0 gives false, and a visible empty view always gives false.
     */
    @Override
    public boolean canChildScrollUp() {
        return mScrollview.getVisibility() != View.VISIBLE &&
                (mRecyclerView.getChildAt(0) == null || mRecyclerView.getChildAt(0).getTop() < 0);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops pending subscribers, so no result reaches the adapter or the views
        // after the fragment is destroyed.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Fetches contacts from ApiService. Each onNext replaces the adapter's contents, completion
     * sets the empty-list text, and an error sets the failure text and then tries the cache. The
     * subscriber goes into the composite before subscribing, so onDestroy can cancel it.
     */
    private void loadContacts() {
        Timber.v("Fetching contacts");
        final Subscriber<List<Contact>> subscriber = new Subscriber<List<Contact>>() {

            @Override
            public void onCompleted() {
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.setEmptyText(getString(R.string.contacts_load_empty));
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Load contacts error");
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.setEmptyText(getString(R.string.contacts_load_failed));
                // If the cache load then completes, even with an empty list, its onCompleted
                // resets the text to the empty-result message.
                attemptLoadFromCache();
            }

            @Override
            public void onNext(List<Contact> contacts) {
                // Clear, then addAll, so each emitted list replaces the shown contacts instead of
                // appending to them.
                mAdapter.clear();
                mAdapter.addAll(contacts);
            }
        };
        mCompositeSubscription.add(subscriber);
        ApiService.getInstance().fetchContacts(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns true when date is not after the moment 21 days before now, so a date exactly at the
     * cutoff counts as old. For example, a record from 22 days ago gives true and one from 20 days
     * ago gives false. date must not be null, since after is called on it.
     */
    public boolean isOlderThanThreeWeeks(Date date) {
        Date threeWeeksAgo = new Date(System.currentTimeMillis() - 3 * 7 * DAY_IN_MS);
        return ! date.after(threeWeeksAgo);
    }

    /**
     * Reads cached contacts from the default Realm inside Observable.create, which runs on the io
     * scheduler. The Realm instance is opened and closed within that one call, on the same thread.
     */
    private void attemptLoadFromCache() {
        Timber.i("Attempting to load vacancies from cache");
        final Subscriber<List<Contact>> subscriber = new Subscriber<List<Contact>>() {

            @Override
            public void onCompleted() {
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.setEmptyText(getString(R.string.contacts_load_empty));
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error loading contacts from cache");
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.setEmptyText(getString(R.string.contacts_load_failed));
            }

            @Override
            public void onNext(List<Contact> contacts) {
                mAdapter.clear();
                mAdapter.addAll(contacts);
            }
        };
        mCompositeSubscription.add(subscriber);
        Observable.create(new Observable.OnSubscribe<List<Contact>>() {
            @Override
            public void call(Subscriber<? super List<Contact>> subscriber) {
                Realm r = Realm.getDefaultInstance();
                // Brings this instance up to the latest committed data before counting and
                // reading.
                r.refresh();
                if (r.where(Contact.class).count() > 0) {
                    // Only the first record's date decides whether the whole cache is fresh enough
                    // to show.
                    if (!isOlderThanThreeWeeks(r.where(Contact.class).findFirst().getDate())) {
                        Timber.i("Adding contacts from cache");
                        List<Contact> contacts = new ArrayList<>();
                        for (Contact contact : r.where(Contact.class).findAll()) {
                            // Detached copies, because Realm objects are bound to this io thread
                            // and the adapter reads them on the main thread.
                            contacts.add(r.copyFromRealm(contact));
                        }
                        // Closing before emitting is possible because the list holds copies made
                        // by copyFromRealm.
                        r.close();
                        subscriber.onNext(contacts);
                        subscriber.onCompleted();
                        return;
                    } else {
                        Timber.i("Contacts too old to be shown");
                        // Stale records are deleted inside a write transaction, which Realm
                        // requires for any change.
                        r.beginTransaction();
                        r.clear(Contact.class);
                        r.commitTransaction();
                    }
                } else {
                    Timber.i("No contacts cached");
                }
                r.close();
                // Empty and stale caches still emit an empty list, so onNext clears the adapter
                // and onCompleted sets the empty text.
                subscriber.onNext(new ArrayList<Contact>());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
