/*
 * Shows contacts in a RecyclerView, one row per Contact with photo, department, name and formatted
 * phone number, and opens the dialer with the contact's number when a row is tapped. The
 * constructor stores the context and list in static fields. onBindViewHolder, getItemCount and the
 * ViewHolder's click handler all read those fields, so holders see the data of the most recently
 * constructed adapter. addAll and clear change that list in place and then redraw every row.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.norbenex.mobile.recruitment.models.Contact;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    /**
     * Static, so it is shared by all instances and by the static nested ViewHolder, which holds no
     * reference to its adapter.
     */
    private static Context mContext;
    private static List<Contact> mContacts;

    public ContactAdapter(Context context, List<Contact> contacts) {
        mContext = context;
        mContacts = contacts;
    }

    /**
     * Appends to the list passed to the constructor, so that list must be mutable.
     */
    public void addAll(List<Contact> contacts) {
        mContacts.addAll(contacts);
        this.notifyDataSetChanged();
    }

    public void clear() {
        mContacts.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_contact, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Contact item = mContacts.get(position);
        // If loading the image fails, Picasso shows the placeholder drawable instead.
        Picasso.with(mContext).load(item.getImage()).error(R.drawable.ic_contact_placeholder).into(holder.mImage);

        // Each text field is hidden when empty and made visible otherwise. Both branches set
        // visibility because a recycled holder keeps the state of the row it showed before.
        if (!TextUtils.isEmpty(item.getDepartment())) {
            holder.mTitle.setText(item.getDepartment());
            holder.mTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            holder.mName.setText(item.getName());
            holder.mName.setVisibility(View.VISIBLE);
        } else {
            holder.mName.setVisibility(View.GONE);
        }

        // The number is shown only when both the formatted and the raw number are present, since
        // the click handler dials the raw one.
        if (!TextUtils.isEmpty(item.getPrettyPhoneNumber()) && !TextUtils.isEmpty(item.getPhoneNumber())) {
            holder.mPhoneNumber.setVisibility(View.VISIBLE);
            holder.mPhoneNumber.setText(item.getPrettyPhoneNumber());
        } else {
            holder.mPhoneNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image)
        ImageView mImage;

        @InjectView(R.id.title)
        TextView mTitle;

        @InjectView(R.id.name)
        TextView mName;

        @InjectView(R.id.phone_number)
        TextView mPhoneNumber;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.contact_row)
        public void onContactRowClick() {
            // getPosition gives the holder's current position, which indexes the shared static
            // list to find the tapped contact.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mContacts.get(getPosition()).getPhoneNumber()));
            // resolveActivity returns null when no app handles ACTION_DIAL. Starting the intent
            // then would throw ActivityNotFoundException. A row without a number dials nothing.
            if (!TextUtils.isEmpty(mContacts.get(getPosition()).getPhoneNumber())
                    && intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }

}
