/*
 * Binds a ContactAdapter.ViewHolder to its row views. inject looks up four required views by id,
 * stores them in the holder's fields, and sends clicks on the contact row to onContactRowClick.
 * reset sets the four view fields back to null.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

// Generated code from Butter Knife. Do not modify!
public class ContactAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the row layout
    // must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_row, "method 'onContactRowClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onContactRowClick();
        }
      });
  }

  public static void reset(ContactAdapter.ViewHolder target) {
    target.mImage = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhoneNumber = null;
  }
}
