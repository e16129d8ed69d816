/*
 * Binds three views of a VideosFragment by resource ID: inject looks each one up through the
 * ButterKnife finder and casts it into the matching fragment field, and reset sets those fields
 * back to null so the fragment no longer holds the views.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;
import com.norbenex.mobile.recruitment.views.EmptyRecyclerView;

public class VideosFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideosFragment target, Object source) {
    View view;
    // The quoted field name only labels the failure raised when the ID is not found.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (EmptyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout_videos, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (ConsiderateSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = (ScrollView) view;
  }

  public static void reset(VideosFragment target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollview = null;
  }
}
