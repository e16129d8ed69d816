/*
 * Shows one vacancy's details by passing the vacancy id string from the launching intent to a
 * VacanciesDetailFragment in the details container. The toolbar gets an up button that returns to
 * the parent activity, and the fragment is created only when no saved state exists.
 */
package com.norbenex.mobile.recruitment.activities;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.fragments.VacanciesDetailFragment;

import timber.log.Timber;

public class VacancyDetailActivity extends BaseActivity {

	/**
	 * Intent extra key whose string value is the id given to the detail fragment; if the extra is
	 * absent, the fragment receives null.
	 */
	public static final String VACANCY_ID = "vacancy-id";

	@InjectView(R.id.toolbar) Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacancy_details);

		Timber.v("Starting Vacancy Detail activity");

		setSupportActionBar(mToolbar);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// On recreation the fragment manager restores the earlier fragment along with its id
		// argument, so a new one is not created.
		if (savedInstanceState == null) {
			VacanciesDetailFragment fragment = VacanciesDetailFragment.newInstance(getIntent().getStringExtra(VACANCY_ID));

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.vacancy_details_container, fragment)
					.commit();
		}
	}

	/**
	 * Returns true for the up button it handles; any other item returns the superclass result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				break;

			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}
}
