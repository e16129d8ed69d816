/*
 * Binds ContactFragment's RecyclerView from R.id.recycler_view into mRecyclerView, failing with
 * the field description when the layout lacks it; reset clears the field once the view is
 * destroyed.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class ContactFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(ContactFragment target) {
    target.mRecyclerView = null;
  }
}
