/*
 * Pairs a fixed section type and header text, both set in the constructor, with body text that is
 * filled in later through setText. getText returns null until setText has been called, so readers
 * must handle a section that has no text yet.
 */
package com.norbenex.mobile.recruitment.models;

/**
 * A section of the vacancy detail screen: its header text and the vacancy text put under it.
 */
public class VacancyDetailHeader {

    /**
     * One constant per vacancy section, so sections can be told apart without comparing their
     * header texts.
     */
    public enum Type {
        ORGANIZATION_NAME, ORGANIZATION_DESCRIPTION, FUNCTION_DESCRIPTION, PLACE, DEMANDS, CONDITIONS,
        CONTACT_INFORMATION, SOLLICIT_AT
    }

    private Type type;
    private String headerText;
    private String text;

    public VacancyDetailHeader(Type type, String headerText) {
        this.type = type;
        this.headerText = headerText;
    }

    public Type getType() {
        return type;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
