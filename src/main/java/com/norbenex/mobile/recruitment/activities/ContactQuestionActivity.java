/*
 * Hosts the question screen. onCreate sets the layout, makes mToolbar the action bar with an up
 * arrow, and on first creation puts a ContactQuestionFragment into contact_question_container. The
 * up arrow returns to the parent activity of the same task, and other menu items go to the
 * superclass.
 */
package com.norbenex.mobile.recruitment.activities;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.fragments.ContactQuestionFragment;

import timber.log.Timber;

public class ContactQuestionActivity extends BaseActivity {

	@InjectView(R.id.toolbar) Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_question);

		Timber.v("Starting contact question activity");

		// mToolbar is read here, so the view injection must have run after setContentView.
		setSupportActionBar(mToolbar);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// On recreation the restored fragment is kept, so no duplicate is added.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.contact_question_container, ContactQuestionFragment.newInstance())
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// true marks the up arrow as handled.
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
