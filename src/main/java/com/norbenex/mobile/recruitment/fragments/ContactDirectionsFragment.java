/*
 * Displays one asset file in a WebView. newInstance keeps the file name in the arguments, so it
 * survives recreation. onActivityCreated runs after BaseFragment has injected mWebView, then
 * builds the asset URL from that name and loads it.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;

import timber.log.Timber;

/**
 * Shows one direction file shipped in the assets.
 */
public class ContactDirectionsFragment extends BaseFragment {

    private static final String FILE_NAME = "file-name";

    @InjectView(R.id.web_view) WebView mWebView;

    public static ContactDirectionsFragment newInstance(String fileName) {
        Bundle bundle = new Bundle();
        bundle.putString(FILE_NAME, fileName);
        ContactDirectionsFragment fragment = new ContactDirectionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_directions, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting contact directions fragment");

        mWebView.loadUrl("file:///android_asset/" + getArguments().getString(FILE_NAME));
    }
}
