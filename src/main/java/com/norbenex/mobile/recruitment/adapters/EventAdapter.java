/*
 * Feeds a list of Event into a RecyclerView, one row_event row each, showing the title and
 * publication date, and opens EventDetailsActivity with the tapped Event. mContext and mEvents are
 * static, so every EventAdapter and every holder share the ones from the last constructor call.
 * The static nested ViewHolder reaches them for its click. addAll and clear change that shared
 * list in place and redraw all rows.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.activities.EventDetailsActivity;
import com.norbenex.mobile.recruitment.models.rss.Event;

import java.util.List;

/**
 * Shows event rows; a row tap opens the event's details.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private static Context mContext;
    private static List<Event> mEvents;

    public EventAdapter(Context context, List<Event> events) {
        mContext = context;
        mEvents = events;
    }

    /**
     * Changes the list passed to the constructor, so that list must be mutable; a fixed-size list
     * throws UnsupportedOperationException.
     */
    public void addAll(List<Event> events) {
        mEvents.addAll(events);
        this.notifyDataSetChanged();
    }

    public void clear() {
        mEvents.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With false, RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_event, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Event item = mEvents.get(position);
        holder.mTitle.setText(item.getTitle());
        holder.mDate.setText(item.getPubDate());
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.title)
        TextView mTitle;

        @InjectView(R.id.date)
        TextView mDate;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.event_row)
        public void onEventRowClick() {
            // mContext is expected to be an Activity, as no FLAG_ACTIVITY_NEW_TASK is added.
            Intent intent = new Intent(mContext, EventDetailsActivity.class);
            // The Event travels to the details screen as an extra under EVENT_EXTRA.
            intent.putExtra(EventDetailsActivity.EVENT_EXTRA, mEvents.get(getAdapterPosition()));
            mContext.startActivity(intent);
        }
    }

}
