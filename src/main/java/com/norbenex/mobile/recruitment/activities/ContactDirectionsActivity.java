/*
 * Shows a contact-directions list inside a toolbar screen with up navigation, passing the file
 * name from the launching intent to the fragment it hosts. The fragment is created only on a fresh
 * start; after recreation the fragment manager restores it.
 */
package com.norbenex.mobile.recruitment.activities;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.fragments.ContactDirectionsFragment;

import timber.log.Timber;

public class ContactDirectionsActivity extends BaseActivity {

	/**
	 * Intent extra key whose string value goes to ContactDirectionsFragment.newInstance; if the
	 * extra is absent, the fragment receives null.
	 */
	public static final String FILE_NAME_EXTRA = "file-name";

	@InjectView(R.id.toolbar) Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_directions);

		Timber.v("Starting contact directions list activity");

		setSupportActionBar(mToolbar);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A non-null state means the fragment manager already restored the fragment, and replacing
		// it would discard that state.
		if (savedInstanceState == null) {
			ContactDirectionsFragment fragment = ContactDirectionsFragment.newInstance(getIntent().getStringExtra(FILE_NAME_EXTRA));

			getSupportFragmentManager().beginTransaction()
										.replace(R.id.contact_directions_list_container, fragment)
										.commit();
		}
	}

	/**
	 * Returns true when the up button is handled here; other items go to the superclass.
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
