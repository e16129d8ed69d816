/*
 * Shows the page at Config.TWITTER_URL inside the fragment's own WebView. onActivityCreated runs
 * after BaseFragment has injected mWebView, then turns on JavaScript, installs a plain
 * WebViewClient and loads the URL.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.config.Config;

import timber.log.Timber;

/**
 * Shows the company's Twitter page in a WebView.
 */
public class TwitterFragment extends BaseFragment {

    @InjectView(R.id.web_view) WebView mWebView;

    public static TwitterFragment newInstance() {
        return new TwitterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_twitter, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting twitter fragment");

        // The page needs JavaScript, and the client keeps followed links inside this WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // Loaded afresh on every onActivityCreated. No WebView state is saved or restored, so a
        // rotation starts again from the top page.
        mWebView.loadUrl(Config.TWITTER_URL);
    }
}
