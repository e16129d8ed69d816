/*
 * Pairs a display name with a Type; both are set once in the constructor and, with no setters,
 * never change afterwards.
 */
package com.norbenex.mobile.recruitment.models;

/**
 * One of the ways to get in touch shown on the contact tab.
 */
public class ContactItem {

    public enum Type {
        PHONE, ROUTE, MAPS, MESSAGE
    }

    private String name;
    private Type type;

    public ContactItem(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

}
