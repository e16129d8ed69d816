/*
 * Binds ContactQuestionActivity's required toolbar view into mToolbar, failing with the field
 * description when R.id.toolbar is missing; reset sets the field back to null.
 */
package com.norbenex.mobile.recruitment.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class ContactQuestionActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, ContactQuestionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
  }

  public static void reset(ContactQuestionActivity target) {
    target.mToolbar = null;
  }

}
