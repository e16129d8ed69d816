/*
 * Inflates fragment_about and adds no logic; BaseFragment's injection still runs afterwards but
 * finds no annotated fields here. The view is not attached to container because the fragment
 * manager adds it.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.mobile.recruitment.R;

/**
 * Shows the about text of the layout.
 */
public class AboutFragment extends BaseFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
