/*
 * Binds the event detail fragment's WebView field to the required web_view view from the source,
 * and reset sets that field back to null.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

public class EventDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EventDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(EventDetailFragment target) {
    target.mWebView = null;
  }
}
