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
import com.norbenex.mobile.recruitment.adapters.VideoAdapter;
import com.norbenex.mobile.recruitment.adapters.decorators.DividerItemDecoration;
import com.norbenex.mobile.recruitment.models.Video;
import com.norbenex.mobile.recruitment.services.YoutubeService;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;
import com.norbenex.mobile.recruitment.views.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Hosts the video list with pull-to-refresh. It implements both listeners so the refresh layout
 * can ask this fragment whether a pull should start a refresh.
 */
public class VideosFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ConsiderateSwipeRefreshLayout.OnChildScrollUpListener{

    @InjectView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;

    @InjectView(R.id.swipe_refresh_layout_videos)
    ConsiderateSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.scrollview)
    ScrollView mScrollview;

    private RecyclerView.LayoutManager mLayoutManager;
    private VideoAdapter mAdapter;

    /**
     * Get a new instance of the videosfragment.
     * @return a new instance of {@link VideosFragment}
     */
    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Timber.v("Starting videos fragment");

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new VideoAdapter(getActivity(), new ArrayList<Video>());
        // The adapter starts with an empty list. Rows only arrive through onNext after a fetch.
        mRecyclerView.setAdapter(mAdapter);


        // The scroll view is the empty view. canChildScrollUp reads its visibility, so it must be
        // set before any pull can happen.
        mRecyclerView.setEmptyView(mScrollview);

        // Establish an "onRefresh" listener for the pull-to-refresh layout
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swipe_refresh_indicator_red, R.color.swipe_refresh_indicator_blue, R.color
                        .swipe_refresh_indicator_green, R.color.swipe_refresh_indicator_yellow);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Both listeners are set before the delayed refresh below fires.
        mSwipeRefreshLayout.setOnChildScrollUpListener(this);

        // Show the initial "loading" animation and fetch the latest videos
        final Handler handler = new Handler();
        // The Handler is created on the thread running onActivityCreated, so onRefresh runs there
        // 500 ms later, unless the view is gone by then. The first fetch only starts after that delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) onRefresh();
            }
        }, 500);
    }

    /**
     * Executed when "onRefresh" is called
     */
    @Override
    public void onRefresh() {
        // The spinner is switched on here as well, so the delayed first load shows it too, not
        // only a user's pull.
        mSwipeRefreshLayout.setRefreshing(true);

        // Fetch the latest videos
        fetchVideos();
    }

    /**
     * Used when the user attempts to pull to refresh; the layout does not
     * respond (with the pull motion) if the RecyclerView is scrolled off the top.
     *
     * @return True if the empty view is hidden and the RecyclerView has no item in 0th position
     * or is scrolled off the top
     */
    @Override
    public boolean canChildScrollUp() {
        // While the empty view is visible this returns false, so a pull is always allowed.
        // Otherwise it returns true when no first row is laid out or the first row's top is above
        // the list top. For example, a top of -12 px blocks the pull.
        return ((mScrollview.getVisibility() != View.VISIBLE) && ((mRecyclerView.getChildAt(0) ==
                null)
                || (mRecyclerView.getChildAt(0).getTop() < 0)));
    }

    /**
     * Fetch videos using the service.
     */
    private void fetchVideos() {
        final YoutubeService youtubeService = YoutubeService.getInstance();
        // The fetch runs on the IO scheduler and results arrive on the main thread, so the adapter
        // and views are only touched there. The subscription ends with the fragment.
        mCompositeSubscription.add(youtubeService.fetchVideos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Video>>() {
                    @Override
                    public void onCompleted() {
                        // Both terminal callbacks stop the spinner, so it never stays on after a
                        // fetch ends.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mRecyclerView.setEmptyText(getString(R.string.videos_load_empty));
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.e(e, "Fetch videos error");
                        mSwipeRefreshLayout.setRefreshing(false);
                        mRecyclerView.setEmptyText(getString(R.string.videos_load_failed));
                    }

                    @Override
                    public void onNext(final List<Video> videos) {
                        // Each emission replaces the whole list instead of appending, so repeated
                        // refreshes do not stack rows.
                        mAdapter.clear();
                        mAdapter.addAll(videos);
                        Timber.i("Fetched videos and added them to the recycler");
                    }
                }));
    }
}
