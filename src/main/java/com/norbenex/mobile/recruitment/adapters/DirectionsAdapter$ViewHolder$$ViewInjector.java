/*
 * Binds a DirectionsAdapter.ViewHolder for a direction row. inject stores the required title
 * TextView and forwards clicks on the row view to onDirectionRowClick. reset clears only the title
 * field.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

// Generated code from Butter Knife. Do not modify!
public class DirectionsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DirectionsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.direction_row_title, "field 'mDirectionRowTitle'");
    target.mDirectionRowTitle = (TextView) view;
    // The description names only the method, because this view is looked up just for the click
    // binding.
    view = finder.findRequiredView(source, R.id.direction_row, "method 'onDirectionRowClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onDirectionRowClick();
        }
      });
  }

  public static void reset(DirectionsAdapter.ViewHolder target) {
    target.mDirectionRowTitle = null;
  }
}
