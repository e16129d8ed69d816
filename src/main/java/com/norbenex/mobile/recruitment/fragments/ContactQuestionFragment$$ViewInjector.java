/*
 * Binds the question fragment's two EditText fields to required views found in the source, casting
 * each one. reset sets both fields back to null. inject needs the layout to be inflated first.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class ContactQuestionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactQuestionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'mQuestion'");
    target.mQuestion = (EditText) view;
    view = finder.findRequiredView(source, R.id.contact_details, "field 'mContactDetails'");
    target.mContactDetails = (EditText) view;
  }

  public static void reset(ContactQuestionFragment target) {
    target.mQuestion = null;
    target.mContactDetails = null;
  }
}
