/*
 * Shows the directions as one scrolling list. readDirections loads the sections from the assets
 * JSON and flattens them, putting each section's Header before its Direction entries.
 * DirectionsAdapter then displays that list in the injected RecyclerView. The file is read
 * synchronously in onCreate, on the main thread. The up arrow returns to the parent activity, and
 * other menu items go to the superclass.
 */
package com.norbenex.mobile.recruitment.activities;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.adapters.DirectionsAdapter;
import com.norbenex.mobile.recruitment.models.DirectionSection;
import com.norbenex.mobile.recruitment.models.Header;
import com.norbenex.mobile.recruitment.models.HeaderItem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ContactDirectionsListActivity extends BaseActivity {

	@InjectView(R.id.toolbar) Toolbar mToolbar;
	@InjectView(R.id.recycler_view) RecyclerView mRecyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_directions_list);

		Timber.v("Starting contact directions list activity");

		setSupportActionBar(mToolbar);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Without a LayoutManager the RecyclerView lays out no rows.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(new DirectionsAdapter(this, readDirections()));
	}

	/**
	 * Reads the sections from assets/directions.json: each section's header, then its directions.
	 */
	private List<HeaderItem> readDirections() {
		List<HeaderItem> items = new ArrayList<>();

		try {
			Reader reader = new InputStreamReader(getAssets().open("directions.json"), "UTF-8");
			DirectionSection.DirectionWrapper wrapper = new Gson().fromJson(reader, DirectionSection.DirectionWrapper.class);
			reader.close();

			// Example: section A with two directions and section B with one give [Header A, A1,
			// A2, Header B, B1], five items; Direction.isHeader returns false for each entry.
			for (DirectionSection section : wrapper.getData()) {
				items.add(new Header(section.getSectionName()));
				items.addAll(section.getDirections());
			}
		} catch (IOException e) {
			// Any IOException here comes from open or close, and both run before the loop, so the
			// returned list is then empty.
			Timber.e(e, "Reading directions failed");
		}

		return items;
	}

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
