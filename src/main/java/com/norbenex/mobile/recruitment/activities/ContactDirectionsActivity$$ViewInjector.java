/*
 * Binds the view with the toolbar id to ContactDirectionsActivity's mToolbar, failing if the view
 * is absent, and sets the field back to null on reset.
 */
package com.norbenex.mobile.recruitment.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class ContactDirectionsActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, ContactDirectionsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
  }

  public static void reset(ContactDirectionsActivity target) {
    target.mToolbar = null;
  }

}
