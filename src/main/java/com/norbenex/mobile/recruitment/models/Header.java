/*
 * Section title for a HeaderItem list; isHeader always returns true, which is how such a list
 * tells this item apart as a title.
 */
package com.norbenex.mobile.recruitment.models;

/**
 * A section title row in a list of header items.
 */
public class Header implements HeaderItem {

    private String text;

    public Header(String text) {
        this.text = text;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    public String getText() {
        return text;
    }

}
