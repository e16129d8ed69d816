/*
 * Binds the events fragment's recycler view, refresh layout and empty scroll view to required
 * views in the source, casting each to its field type. reset sets all three fields back to null.
 * These ids match the contact list's, except for the refresh layout's id.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;
import com.norbenex.mobile.recruitment.views.EmptyRecyclerView;

public class EventsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EventsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (EmptyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout_events, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (ConsiderateSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = (ScrollView) view;
  }

  public static void reset(EventsFragment target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollview = null;
  }
}
