/*
 * Binds a VacancyAdapter.ViewHolder. inject stores the required title view, text view and overflow
 * button, then attaches two click listeners. The one on the button calls
 * onVacancyOverflowButtonClick with the clicked view cast to ImageButton, and the one on the whole
 * row calls onVacancyRowClick. reset clears the three view fields.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

// Generated code from Butter Knife. Do not modify!
public class VacancyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VacancyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vacancy_row_title, "field 'mVacancyTitle'");
    target.mVacancyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.vacancy_row_text, "field 'mVacancyText'");
    target.mVacancyText = (TextView) view;
    // One lookup serves both the field and the click binding, as the description says.
    view = finder.findRequiredView(source, R.id.vacancy_row_overflow_button, "field 'overflowButton' and method 'onVacancyOverflowButtonClick'");
    target.overflowButton = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          // p0 is the button this listener was set on, so the cast holds.
          target.onVacancyOverflowButtonClick((ImageButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vacancy_row, "method 'onVacancyRowClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onVacancyRowClick();
        }
      });
  }

  public static void reset(VacancyAdapter.ViewHolder target) {
    target.mVacancyTitle = null;
    target.mVacancyText = null;
    target.overflowButton = null;
  }
}
