/*
 * RecyclerView that switches visibility between itself and a separate empty view, based on its
 * adapter's item count. setAdapter registers an observer, so every insert, remove or full change
 * re-runs checkIfEmpty. setEmptyView and setAdapter may be called in either order, because the
 * check does nothing until both are present.
 */
package com.norbenex.mobile.recruitment.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;

/**
 * A RecyclerView that shows an empty view instead of itself while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * Re-checks emptiness whenever the adapter reports a change.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        // Range changes and moves keep the item count the same, so they need no re-check.
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // adapter must not be null here, since the observer is registered on it directly.
        adapter.registerAdapterDataObserver(mObserver);
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * Sets the text of the TextView R.id.empty_text inside the empty view.
     */
    public void setEmptyText(String text) {
        ((TextView) mEmptyView.findViewById(R.id.empty_text)).setText(text);
    }

    private void checkIfEmpty() {
        if (mEmptyView != null && getAdapter() != null) {
            // Example: with 0 items the empty view is shown and the list is hidden as GONE, taking
            // no space; with 3 items it is the other way round.
            boolean empty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
