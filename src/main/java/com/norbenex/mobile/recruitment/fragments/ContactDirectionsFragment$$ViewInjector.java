/*
 * Binds ContactDirectionsFragment's WebView from R.id.web_view into mWebView, failing with the
 * field description if it is absent; reset nulls the field when the view goes away.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class ContactDirectionsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactDirectionsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(ContactDirectionsFragment target) {
    target.mWebView = null;
  }
}
