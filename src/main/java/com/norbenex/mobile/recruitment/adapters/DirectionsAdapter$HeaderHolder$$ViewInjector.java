/*
 * Binds a DirectionsAdapter.HeaderHolder by storing its required text view in mText. Header rows
 * get no click listener, and reset nulls mText.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

// Generated code from Butter Knife. Do not modify!
public class DirectionsAdapter$HeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DirectionsAdapter.HeaderHolder target, Object source) {
    View view;
    // Fails with the quoted description if the header layout lacks this id.
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = (TextView) view;
  }

  public static void reset(DirectionsAdapter.HeaderHolder target) {
    target.mText = null;
  }
}
