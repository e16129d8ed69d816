/*
 * Binds the toolbar and the RecyclerView of ContactDirectionsListActivity by id, and each lookup
 * fails with its field description when the view is absent. reset nulls both fields so the
 * activity no longer holds the views.
 */
package com.norbenex.mobile.recruitment.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class ContactDirectionsListActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, ContactDirectionsListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(ContactDirectionsListActivity target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
  }

}
