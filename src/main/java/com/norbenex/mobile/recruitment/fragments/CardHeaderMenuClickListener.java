package com.norbenex.mobile.recruitment.fragments;

import android.view.MenuItem;

/**
 * Receives clicks on the overflow menu of a card in a list.
 */
public interface CardHeaderMenuClickListener {
    /**
     * @return true when the click was handled
     */
    boolean onCardMenuItemClick(int position, MenuItem item);
}
