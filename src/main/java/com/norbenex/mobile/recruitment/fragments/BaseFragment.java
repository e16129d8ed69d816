/*
 * Ties view fields and Rx subscriptions to the fragment lifecycle. Injection runs in
 * onViewCreated, right after a subclass's onCreateView, so injected fields are usable from
 * onActivityCreated onward. reset in onDestroyView nulls them because the view can be destroyed
 * while the fragment lives on, as on the back stack.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import rx.subscriptions.CompositeSubscription;

/**
 * Binds the annotated views of every fragment once its view exists and unbinds them with it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Subscriptions that must end with the fragment; unsubscribed in onDestroy.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass overriding onViewCreated must call super before using injected views.
        ButterKnife.inject(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
