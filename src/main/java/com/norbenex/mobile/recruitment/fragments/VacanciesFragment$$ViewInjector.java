/*
 * Binds the three views the vacancies fragment uses: inject finds each one by resource id in the
 * source, casts it and assigns it to the target's field, and reset sets those same fields back to
 * null.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;
import com.norbenex.mobile.recruitment.views.EmptyRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class VacanciesFragment$$ViewInjector {
  /**
   * A required lookup makes a missing id fail here instead of leaving a null field, and the string
   * names that field in the error.
   */
  public static void inject(ButterKnife.Finder finder, final com.norbenex.mobile.recruitment.fragments.VacanciesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (EmptyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout_vacancies, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (ConsiderateSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = (ScrollView) view;
  }

  public static void reset(com.norbenex.mobile.recruitment.fragments.VacanciesFragment target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollview = null;
  }
}
