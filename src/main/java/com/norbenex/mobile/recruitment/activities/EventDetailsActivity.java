/*
 * Displays one event's details by reading a Parcelable Event from the launching intent and handing
 * it to an EventDetailFragment in the details container. The fragment is added only on a fresh
 * start, and the home menu item navigates up to the parent activity.
 */
package com.norbenex.mobile.recruitment.activities;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.fragments.EventDetailFragment;
import com.norbenex.mobile.recruitment.models.rss.Event;

import timber.log.Timber;

public class EventDetailsActivity extends BaseActivity {

	public static final String EVENT_EXTRA = "event";

	@InjectView(R.id.toolbar) Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_details);

		Timber.v("Starting Event Detail activity");

		setSupportActionBar(mToolbar);

		// The extra is read on every creation but used only on a fresh start, when no restored
		// fragment exists.
		Event event = getIntent().getParcelableExtra(EVENT_EXTRA);

		if (savedInstanceState == null) {
			EventDetailFragment fragment = EventDetailFragment.newInstance(event);

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.event_details_container, fragment)
					.commit();
		}
	}

	/**
	 * The home case returns true after navigating up; any other item returns the superclass
	 * result.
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
