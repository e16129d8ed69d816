/*
 * Binds ContactCallActivity's toolbar: inject looks up the required R.id.toolbar view in source
 * and casts it into mToolbar, failing with the given field description if it is absent; reset sets
 * the field back to null.
 */
package com.norbenex.mobile.recruitment.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class ContactCallActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, ContactCallActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
  }

  public static void reset(ContactCallActivity target) {
    target.mToolbar = null;
  }

}
