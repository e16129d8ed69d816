/*
 * Wires a video row into its VideoAdapter.ViewHolder. The thumbnail ImageView and the title and
 * date TextViews go into the holder's fields, and each lookup fails with its description when the
 * view is missing. A click on R.id.video_row calls onVideoRowClick. reset nulls the three fields
 * but leaves the click listener on the view.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenex.mobile.recruitment.R;

// Generated code from Butter Knife. Do not modify!
public class VideoAdapter$ViewHolder$$ViewInjector {
  /**
   * target is final because the click listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final VideoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'mThumbnail'");
    target.mThumbnail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.video_row, "method 'onVideoRowClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onVideoRowClick();
        }
      });
  }

  public static void reset(VideoAdapter.ViewHolder target) {
    target.mThumbnail = null;
    target.mTitle = null;
    target.mDate = null;
  }
}
