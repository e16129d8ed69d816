/*
 * Immutable menu entry: an int id, display text and a Type of CALL, RESPOND or SHARE, all fixed in
 * the constructor and exposed only through getters.
 */
package com.norbenex.mobile.recruitment.models;

/**
 * A menu item of a vacancy; the type decides what a click does.
 */
public class VacancyDetailMenuItem {

    public enum Type {
        CALL, RESPOND, SHARE
    }

    private int id;
    private String text;
    private Type type;

    public VacancyDetailMenuItem(int id, String text, Type type) {
        this.id = id;
        this.text = text;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Type getType() {
        return type;
    }

}
