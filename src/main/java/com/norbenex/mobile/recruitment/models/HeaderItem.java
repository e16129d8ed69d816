package com.norbenex.mobile.recruitment.models;

/**
 * Interface for items that can be used as headers for a recycler view.
 */
public interface HeaderItem {
    /**
     * Returns true when this item is to be shown as a header row.
     */
    boolean isHeader();
}
