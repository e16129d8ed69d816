/*
 * Swipe-to-refresh container that asks a pluggable listener, instead of inspecting its direct
 * child, whether a pull may start a refresh. SwipeRefreshLayout calls canChildScrollUp while it
 * handles a pull, and a true result blocks the refresh gesture.
 */
package com.norbenex.mobile.recruitment.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A SwipeRefreshLayout that lets a listener decide whether its child can still scroll up, since
 * the list and its empty view sit inside a container.
 */
public class ConsiderateSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Null until set, and the only state this class adds.
     */
    private OnChildScrollUpListener mOnChildScrollUpListener;

    public interface OnChildScrollUpListener {
        /**
         * @return true when the child can scroll up, so a pull must not start a refresh
         */
        boolean canChildScrollUp();
    }

    public ConsiderateSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ConsiderateSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildScrollUpListener(OnChildScrollUpListener onChildScrollUpListener) {
        mOnChildScrollUpListener = onChildScrollUpListener;
    }

    @Override
    public boolean canChildScrollUp() {
        // With no listener, or after null has been set, it falls back to SwipeRefreshLayout's own
        // check of its direct child.
        if (mOnChildScrollUpListener != null) {
            return mOnChildScrollUpListener.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}
