/*
 * Shows a pull-to-refresh list of events read from an RSS service. onActivityCreated sets up the
 * RecyclerView, adapter, empty view and refresh layout, and posts a first refresh half a second
 * later. Each refresh empties the adapter, turns the spinner on and subscribes to RssService's
 * event stream. onNext replaces the list, and completion or error stops the spinner and sets the
 * matching empty-view text. Unlike the contact list, a failed fetch has no cache fallback.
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
import com.norbenex.mobile.recruitment.adapters.EventAdapter;
import com.norbenex.mobile.recruitment.adapters.decorators.DividerItemDecoration;
import com.norbenex.mobile.recruitment.models.rss.Event;
import com.norbenex.mobile.recruitment.services.RssService;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;
import com.norbenex.mobile.recruitment.views.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EventsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ConsiderateSwipeRefreshLayout.OnChildScrollUpListener {

    @InjectView(R.id.recycler_view) EmptyRecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout_events) ConsiderateSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.scrollview) ScrollView mScrollview;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created with an empty list in onActivityCreated, then cleared on each refresh and filled in
     * onNext.
     */
    private EventAdapter mAdapter;

    public EventsFragment() {
    }

    public static EventsFragment newInstance() {
        return new EventsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting events fragment");

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // add a divider
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new EventAdapter(getActivity(), new ArrayList<Event>());
        mRecyclerView.setAdapter(mAdapter);
        // The scroll view is the empty view, and its visibility drives canChildScrollUp.
        mRecyclerView.setEmptyView(mScrollview);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_indicator_red,
                R.color.swipe_refresh_indicator_blue,
                R.color.swipe_refresh_indicator_green,
                R.color.swipe_refresh_indicator_yellow);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnChildScrollUpListener(this);

        // start loading events after half a second, unless the view is gone by then
        new Handler().postDelayed(new Runnable() { public void run() { if (getView() != null) onRefresh(); } }, 500);

    }

    @Override
    public void onRefresh() {
        // Clearing first empties the list while the fetch runs, so old events are not shown beside
        // the spinner.
        mAdapter.clear();
        mSwipeRefreshLayout.setRefreshing(true);
        fetchEvents();
    }

    /**
     * Returns true only when the empty view is hidden and either no first child is attached or the
     * first child's top is above the list's top edge. For example, a first child at top -40 gives
     * true, at 0 gives false, and a shown empty view always gives false.
     */
    @Override
    public boolean canChildScrollUp() {
        return mScrollview.getVisibility() != View.VISIBLE &&
                (mRecyclerView.getChildAt(0) == null || mRecyclerView.getChildAt(0).getTop() < 0);
    }

    private void fetchEvents() {
        // The fetch runs on the io scheduler and callbacks run on the main thread, so they may
        // update views. The subscription ends with the fragment.
        mCompositeSubscription.add(RssService.getInstance().fetchEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Event>>() {
                    @Override
                    public void onCompleted() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Runs after any onNext, and sets the text used for an empty result.
                        mRecyclerView.setEmptyText(getString(R.string.events_load_empty));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Fetch events error");
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Only the failure text is set; the adapter stays as it was after the
                        // clear in onRefresh.
                        mRecyclerView.setEmptyText(getString(R.string.events_load_failed));
                    }

                    @Override
                    public void onNext(List<Event> events) {
                        // Clearing again here makes each emitted list replace the shown events
                        // rather than append, even if more than one list arrives.
                        mAdapter.clear();
                        mAdapter.addAll(events);
                        Timber.i("Fetched events and added them to the recycler");
                    }
                }));
    }

}
