/*
 * Binds the contact list fragment's three view fields to views found in a given source, and clears
 * them again. inject looks up each id as a required view and casts it to the field's type. reset
 * sets all three fields back to null. inject can only succeed once the layout holding those ids
 * has been inflated.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.views.ConsiderateSwipeRefreshLayout;
import com.norbenex.mobile.recruitment.views.EmptyRecyclerView;

public class ContactListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (EmptyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout_contacts, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (ConsiderateSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = (ScrollView) view;
  }

  public static void reset(ContactListFragment target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollview = null;
  }
}
