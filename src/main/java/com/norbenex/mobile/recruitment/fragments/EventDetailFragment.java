/*
 * Shows one feed event as HTML in a WebView, with an options item that opens the event's URL.
 * newInstance stores the Event as a parcelable argument under "event". onActivityCreated reads it
 * back, gives the action bar an up button and an empty title, and renders the event's title and
 * description. The register item later uses the same event to build a view intent.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.activities.BaseActivity;
import com.norbenex.mobile.recruitment.models.rss.Event;

import timber.log.Timber;

public class EventDetailFragment extends BaseFragment {

    @InjectView(R.id.web_view) WebView mWebView;

    /**
     * Filled from the arguments in onActivityCreated, and read again when the register item is
     * chosen.
     */
    private static Event mEvent;
    private ActionBar mActionBar;

    public EventDetailFragment() {
    }

    /**
     * The event travels in the arguments bundle, not a constructor, so the framework can restore
     * it when it recreates the fragment through the empty constructor.
     */
    public static EventDetailFragment newInstance(Event event) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("event", event);
        EventDetailFragment eventDetailFragment = new EventDetailFragment();
        eventDetailFragment.setArguments(bundle);
        return eventDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_details, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting event detail fragment");

        setHasOptionsMenu(true);

        mEvent = getArguments().getParcelable("event");
        // The host activity must be a BaseActivity, or this cast throws.
        mActionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle("");

        // The title is wrapped in h3 tags and substituted into the webview_title format string.
        // The description is then appended as raw HTML.
        final String title = getString(R.string.webview_title, "<h3>" + mEvent.getTitle() + "</h3>");
        final String text = title + mEvent.getDescription();
        // A transparent background lets whatever lies behind the WebView show through.
        mWebView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
        // Handed over as text with no base URL, so a % or # in the feed's HTML is shown as it is.
        mWebView.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", "utf-8", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_event_details, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_events_detail_register:
                Timber.v("Showing event details");
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // The event URL is parsed into the intent's data, and ACTION_VIEW lets the system
                // pick an app that can open it.
                intent.setData(Uri.parse(mEvent.getUrl()));
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
