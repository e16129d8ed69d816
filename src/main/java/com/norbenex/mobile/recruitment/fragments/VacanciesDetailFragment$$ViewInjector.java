/*
 * Binds the detail fragment's container and title views by id into its fields, and clears them
 * again. inject uses findRequiredView, which throws when an id is missing from the layout, then
 * casts each view; reset nulls both fields.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class VacanciesDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VacanciesDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vacancy_details_container, "field 'mVacancyDetailsContainer'");
    target.mVacancyDetailsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.vacancy_title, "field 'mVacancyTitle'");
    target.mVacancyTitle = (TextView) view;
  }

  public static void reset(VacanciesDetailFragment target) {
    target.mVacancyDetailsContainer = null;
    target.mVacancyTitle = null;
  }
}
