/*
 * Lists an array of ContactItem entries as name-only rows and turns a tap into an action chosen by
 * the item's type. Three types open an activity inside the app, and MAPS opens a web maps link
 * with ACTION_VIEW. The array and context sit in static fields shared with the static ViewHolder,
 * which reads them in its click handler.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.activities.ContactCallActivity;
import com.norbenex.mobile.recruitment.activities.ContactDirectionsListActivity;
import com.norbenex.mobile.recruitment.activities.ContactQuestionActivity;
import com.norbenex.mobile.recruitment.models.ContactItem;

public class ContactItemAdapter extends RecyclerView.Adapter<ContactItemAdapter.ViewHolder> {

    private static Context mContext;
    private static ContactItem[] mContacts;

    public ContactItemAdapter(Context context, ContactItem[] contacts) {
        mContext = context;
        mContacts = contacts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_contact_item, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactItem item = mContacts[position];
        holder.mName.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return mContacts.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.name)
        TextView mName;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.contact_item_row)
        public void onContactItemRowClick() {
            // getPosition gives the holder's current position, used to index the shared static
            // array.
            ContactItem item = mContacts[getPosition()];
            Intent intent;

            // Any type not matched by a case leaves intent unset and starts nothing. PHONE, ROUTE
            // and MESSAGE start activities with no extras, while MAPS hands a fixed URL to
            // whatever app handles ACTION_VIEW.
            switch (item.getType()) {
                case PHONE:
                    intent = new Intent(mContext, ContactCallActivity.class);
                    mContext.startActivity(intent);
                    break;
                case ROUTE:
                    intent = new Intent(mContext, ContactDirectionsListActivity.class);
                    mContext.startActivity(intent);
                    break;
                case MAPS:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.nl/maps?q=Example+Recruiting+Ltd,+Sample+Street+1,+1000+AA+Sampletown&hl=nl&sll=52.000000,5.000000&sspn=0.008977,0.026157&gl=NL&hq=example+recruiting+ltd&hnear=Sample+Street+1,+Sampletown&t=m&z=16"));
                    mContext.startActivity(intent);
                    break;
                case MESSAGE:
                    intent = new Intent(mContext, ContactQuestionActivity.class);
                    mContext.startActivity(intent);
                    break;
            }

        }
    }

}
