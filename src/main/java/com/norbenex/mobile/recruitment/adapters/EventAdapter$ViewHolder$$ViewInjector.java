/*
 * Wires an event row into its EventAdapter.ViewHolder. The title and date TextViews go into the
 * holder's fields, and a click on R.id.event_row calls onEventRowClick. reset nulls only the two
 * fields and leaves the click listener on the view.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

// Generated code from Butter Knife. Do not modify!
public class EventAdapter$ViewHolder$$ViewInjector {
  /**
   * target is final because the click listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final EventAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.event_row, "method 'onEventRowClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onEventRowClick();
        }
      });
  }

  public static void reset(EventAdapter.ViewHolder target) {
    target.mTitle = null;
    target.mDate = null;
  }
}
