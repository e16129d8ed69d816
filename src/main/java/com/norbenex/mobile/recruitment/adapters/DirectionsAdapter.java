/*
 * Shows a mixed list of section headers and directions in one RecyclerView and opens the
 * directions screen for a tapped direction. Each HeaderItem's isHeader flag drives everything.
 * getItemViewType maps it to 1 for headers and 0 for directions, onCreateViewHolder picks the
 * layout and holder class from that number, and onBindViewHolder casts the item and holder to the
 * matching pair. The list and context are static so the static ViewHolder can reach them on click.
 * add, addAll and clear edit the list in place and redraw all rows.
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
import com.norbenex.mobile.recruitment.activities.ContactDirectionsActivity;
import com.norbenex.mobile.recruitment.models.Direction;
import com.norbenex.mobile.recruitment.models.Header;
import com.norbenex.mobile.recruitment.models.HeaderItem;

import java.util.List;

public class DirectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static Context mContext;
    private static List<HeaderItem> mItems;

    /**
     * The list is stored as given, not copied, so the caller's own later changes to it show after
     * the next notify.
     */
    public DirectionsAdapter(Context context, List<HeaderItem> contactList) {
        mContext = context;
        mItems = contactList;

    }

    public void add(HeaderItem item) {
        mItems.add(item);
        this.notifyDataSetChanged();
    }

    public void addAll(List<HeaderItem> items) {
        mItems.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        this.notifyDataSetChanged();
    }

    public HeaderItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        // create a new view
        View v;
        // Type 0 is a direction row. Any other value gets the header layout and holder, and
        // getItemViewType only produces 1 as that other value. Example: an item whose isHeader()
        // is true yields type 1 and a HeaderHolder.
        if (viewType == 0) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_direction, viewGroup, false);
            holder = new ViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_header, viewGroup, false);
            holder = new HeaderHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on the view type. A non-header item must be a Direction and a header item
        // a Header, otherwise a ClassCastException is thrown.
        if (!mItems.get(position).isHeader()) {
            Direction direction = (Direction) mItems.get(position);
            ((ViewHolder) holder).mDirectionRowTitle.setText(direction.getName());
        } else {
            Header header = (Header) mItems.get(position);
            ((HeaderHolder) holder).mText.setText(header.getText());
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).isHeader() ? 1 : 0;
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text)
        TextView mText;

        public HeaderHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.direction_row_title)
        TextView mDirectionRowTitle;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.direction_row)
        public void onDirectionRowClick() {
            // Only direction holders have a click handler, so the item at this position is a
            // Direction. Its file name is passed as the activity's file name extra.
            Intent intent = new Intent(mContext, ContactDirectionsActivity.class);
            intent.putExtra(ContactDirectionsActivity.FILE_NAME_EXTRA, ((Direction) mItems.get(getPosition())).getFileName());
            mContext.startActivity(intent);
        }

    }

}
