/*
 * Realm-stored organization of a vacancy that Gson fills from naam, omschrijving and reactie into
 * name, description and reaction. The @Expose marks keep these fields for a Gson set to drop
 * unannotated ones, and an absent key leaves its field null.
 */
package com.norbenex.mobile.recruitment.models.vacancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class Organization extends RealmObject {

    @SerializedName("naam")
    @Expose
    private String name;

    @SerializedName("omschrijving")
    @Expose
    private String description;

    @SerializedName("reactie")
    @Expose
    private String reaction;

    /**
     * Public no-argument constructor, which Realm needs to create instances; every field stays
     * null until set.
     */
    public Organization() {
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
     * @return The reaction
     */
    public String getReaction() {
        return reaction;
    }

    /**
     * @param reaction The reactie
     */
    public void setReaction(String reaction) {
        this.reaction = reaction;
    }

}
