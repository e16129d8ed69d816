/*
 * Hosts the tab screens behind a navigation drawer with one item per tag in Config.TAB_ORDER, each
 * titled from a pair of string-array resources. A drawer click sets the title and makes the
 * fragment for the clicked tag visible by hiding the current one. An existing fragment with that
 * tag is shown again; otherwise a new fragment is created from the tag and added. Tab fragments
 * are kept and hidden, never removed, so each keeps its state while another tab is shown. The
 * currentFragment field records which one is visible, and onCreate rebuilds it after recreation.
 */
package com.norbenex.mobile.recruitment.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.config.Config;
import com.norbenex.mobile.recruitment.fragments.AboutFragment;
import com.norbenex.mobile.recruitment.fragments.ContactFragment;
import com.norbenex.mobile.recruitment.fragments.EventsFragment;
import com.norbenex.mobile.recruitment.fragments.TwitterFragment;
import com.norbenex.mobile.recruitment.fragments.VacanciesFragment;
import com.norbenex.mobile.recruitment.fragments.VideosFragment;
import com.norbenex.mobile.recruitment.util.Util;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements Drawer.OnDrawerItemClickListener {

	@InjectView(R.id.toolbar) Toolbar mToolbar;

	/**
	 * The tab fragment now visible, or null before the first click on a fresh start;
	 * replaceFragment hides it and then updates it.
	 */
	private Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Timber.v("Starting main activity");

		setContentView(R.layout.activity_main);
		ButterKnife.inject(this);
		setSupportActionBar(mToolbar);

		// Inflated with no parent because the drawer builder attaches the header itself.
		View view = LayoutInflater.from(this).inflate(R.layout.view_navigation_drawer_header, null, false);

		ImageView icon = (ImageView) view.findViewById(R.id.navigation_drawer_banner);
        Drawable drawable = Util.readImageFromAssets(this, "banner.png");

		icon.setImageDrawable(drawable);

		// After recreation the tab fragments come back with their hidden state, so the visible one
		// is the current fragment that the initial click hides.
		for (String tag : Config.TAB_ORDER) {
			Fragment tab = getSupportFragmentManager().findFragmentByTag(tag);
			if (tab != null && !tab.isHidden())
				currentFragment = tab;
		}

		// With fire-on-initial-click enabled, the drawer calls onItemClick for its initially
		// selected item, which shows a tab fragment at startup.
		new DrawerBuilder(this)
				.withRootView(R.id.drawer_container)
				.withToolbar(mToolbar)
				.withActionBarDrawerToggleAnimated(true)
				.withFireOnInitialOnClick(true)
				.withDisplayBelowStatusBar(false)
				.withTranslucentStatusBar(false)
				.withOnDrawerItemClickListener(this)
				.withHeader(view)
				.addDrawerItems(createDrawerItems())
				.build();
	}

	/**
	 * Builds one drawer item per Config.TAB_ORDER entry in the same order, storing the tag so
	 * onItemClick can read it back.
	 */
	private IDrawerItem[] createDrawerItems() {
		IDrawerItem[] drawerItems = new IDrawerItem[Config.TAB_ORDER.length];

		for (int i = 0; i < Config.TAB_ORDER.length; i ++) {
			String tag = Config.TAB_ORDER[i];
			String title = getTabTitle(tag);

			drawerItems[i] = new PrimaryDrawerItem().withName(title).withTag(tag);
		}

		return drawerItems;
	}

	/* Replace the content fragment of main activity.
     */
	private void replaceFragment(Fragment fragment, String tag, Fragment currentFragment) {
		// Hide the current fragment, then show the new one or add it if not yet added
		if (fragment != currentFragment) {
			// Skipped entirely when the target is already visible. executePendingTransactions runs
			// the commit right away, so a later findFragmentByTag for this tag finds the fragment.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			if (currentFragment != null)
				transaction.hide(currentFragment);

			// A fragment registered under the tag is only hidden, so it is shown again; a new one
			// is added to the container under that tag.
			if (getSupportFragmentManager().findFragmentByTag(tag) != null)
				transaction.show(fragment);
			else
				transaction.add(R.id.container, fragment, tag);

			transaction.commit();
			getSupportFragmentManager().executePendingTransactions();

			this.currentFragment = fragment;
		}
	}

	/**
	 * Finds the tag's index in tab_values and returns the title at the same index in tab_titles,
	 * so the two arrays must stay aligned; an unknown tag gives an empty title.
	 */
	private String getTabTitle(String tag) {
		String[] titles = getResources().getStringArray(R.array.tab_titles);
		String[] tabNames = getResources().getStringArray(R.array.tab_values);
		String title = "";

		for (int i = 0; i < tabNames.length; i ++) {
			if (tabNames[i].equals(tag)) {
				title = titles[i];
				break;
			}
		}

		return title;
	}

	/**
	 * Returns false, leaving the drawer's default handling of the click in place.
	 */
	@Override
	public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
		String tag = (String) drawerItem.getTag();
		// The activity title, so the action bar does not put the label back after onCreate.
		setTitle(getTabTitle(tag));

		// A fragment already registered under this tag is reused, so its state survives tab
		// switches.
		if (getSupportFragmentManager().findFragmentByTag(tag) != null)
			replaceFragment(getSupportFragmentManager().findFragmentByTag(tag), tag, currentFragment);
		else {
			Fragment fragment = null;

			// A tag matching none of these leaves the fragment null, so nothing is switched
			// although the title has already changed.
			if (tag.equals("vacancies")) {
				fragment = VacanciesFragment.newInstance();
			} else if (tag.equals("events")) {
				fragment = EventsFragment.newInstance();
			} else if (tag.equals("twitter")) {
				fragment = TwitterFragment.newInstance();
			} else if (tag.equals("videos")) {
				fragment = VideosFragment.newInstance();
			} else if (tag.equals("about")) {
				fragment = AboutFragment.newInstance();
			} else if (tag.equals("contact")) {
				fragment = ContactFragment.newInstance();
			}

			if (fragment != null)
				replaceFragment(fragment, tag, currentFragment);
		}

		return false;
	}
}
