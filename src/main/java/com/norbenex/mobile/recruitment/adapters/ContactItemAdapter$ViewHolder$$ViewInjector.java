/*
 * Binds a ContactItemAdapter.ViewHolder. inject stores the required name TextView in mName and
 * forwards clicks on the whole row to onContactItemRowClick. reset nulls mName but leaves the
 * click listener on the view.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

// Generated code from Butter Knife. Do not modify!
public class ContactItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    // The row view is looked up only to attach the listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.contact_item_row, "method 'onContactItemRowClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onContactItemRowClick();
        }
      });
  }

  public static void reset(ContactItemAdapter.ViewHolder target) {
    target.mName = null;
  }
}
