/*
 * Realm-stored vacancy part whose three strings Gson fills from the Dutch keys naam, omschrijving
 * and eisen into name, description and demands. Each field carries @Expose, so a Gson built to
 * exclude unannotated fields still reads them, and a missing key leaves its field null.
 */
package com.norbenex.mobile.recruitment.models.vacancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class Function extends RealmObject {

    @SerializedName("naam")
    @Expose
    private String name;

    @SerializedName("omschrijving")
    @Expose
    private String description;

    @SerializedName("eisen")
    @Expose
    private String demands;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public Function() {
        // Required empty constructor
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The naam
     */
    public void setName(String name) {
        this.name = name;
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

    /**
     * @return The demands
     */
    public String getDemands() {
        return demands;
    }

    /**
     * @param demands The eisen
     */
    public void setDemands(String demands) {
        this.demands = demands;
    }

}
