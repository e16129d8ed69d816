/*
 * Feeds a list of Video into a RecyclerView, one row_video row each with thumbnail, title and
 * publication date. A tap sends the video's URL to whatever app opens it. mContext and mVideos are
 * static, so they are shared by all VideoAdapter instances and their holders, and a new adapter
 * replaces both for the old ones too. addAll and clear change that list in place and redraw every
 * row.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.models.Video;

import java.util.List;

/**
 * Shows video rows; a row tap opens the video's URL.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private static Context mContext;
    private static List<Video> mVideos;

    public VideoAdapter(Context context, List<Video> videos) {
        mContext = context;
        mVideos = videos;
    }

    /**
     * The constructor's list is kept, not copied, so it must allow adding and removing.
     */
    public void addAll(List<Video> videos) {
        mVideos.addAll(videos);
        this.notifyDataSetChanged();
    }

    public void clear() {
        mVideos.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With false, RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_video, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video.Snippet snippet = mVideos.get(position).getSnippet();
        holder.mTitle.setText(snippet.getTitle());
        holder.mDate.setText(snippet.getPublishedDate());
        // Picasso loads the default thumbnail and shows the placeholder while loading and on
        // failure. It also drops an earlier request for the same recycled ImageView.
        Picasso.with(mContext).load(snippet.getThumbnails().getDefaultThumb().getUrl())
                .placeholder(R.drawable.ic_video_placeholder)
                .error(R.drawable.ic_video_placeholder)
                .into(holder.mThumbnail);
    }

    @Override
    public int getItemCount() {
        return mVideos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.thumbnail)
        ImageView mThumbnail;

        @InjectView(R.id.title)
        TextView mTitle;

        @InjectView(R.id.date)
        TextView mDate;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.video_row)
        public void onVideoRowClick() {
            // With no app for ACTION_VIEW on that URL, startActivity throws
            // ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mVideos.get(getAdapterPosition()).getId().getVideoUrl()));
            mContext.startActivity(intent);
        }
    }

}
