/*
 * Realm-stored place to apply for a vacancy: Gson reads url and omschrijving into url and
 * description, and each field is left null when its key is absent.
 */
package com.norbenex.mobile.recruitment.models.vacancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class SolicitAt extends RealmObject {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("omschrijving")
    @Expose
    private String description;

    /**
     * Realm creates instances through this constructor, so it must stay public and take no
     * arguments.
     */
    public SolicitAt() {
        // Required empty constructor
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The omschrijving
     */
    public void setDescription(String description) {
        this.description = description;
    }

}
