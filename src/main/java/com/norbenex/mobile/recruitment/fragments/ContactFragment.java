/*
 * Builds the contact choices and shows them in a vertical list. onActivityCreated runs after
 * BaseFragment has injected mRecyclerView. It turns four string resources into ContactItems of
 * types PHONE, ROUTE, MAPS and MESSAGE and hands them, with the activity, to ContactItemAdapter.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.adapters.ContactItemAdapter;
import com.norbenex.mobile.recruitment.models.ContactItem;

import timber.log.Timber;

/**
 * Lists the ways to get in touch: call, directions, maps and asking a question.
 */
public class ContactFragment extends BaseFragment {

    @InjectView(R.id.recycler_view) RecyclerView mRecyclerView;

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting contact fragment");

        // The array is rebuilt on each onActivityCreated, for example after a rotation, from the
        // current locale's strings.
        ContactItem[] items = {
                new ContactItem(getString(R.string.contact_phone), ContactItem.Type.PHONE),
                new ContactItem(getString(R.string.contact_route), ContactItem.Type.ROUTE),
                new ContactItem(getString(R.string.contact_maps), ContactItem.Type.MAPS),
                new ContactItem(getString(R.string.contact_message), ContactItem.Type.MESSAGE)
        };

        // A RecyclerView lays out no rows without a LayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new ContactItemAdapter(getActivity(), items));
    }
}
