/*
 * Realm-stored group data of a vacancy, filled by Gson from the keys Company, status,
 * contactinformatie and reactie. Key matching is case-sensitive, so Company must be capitalised in
 * the JSON. GroupSpecificDeserializer decides whether these fields get read at all.
 */
package com.norbenex.mobile.recruitment.models.vacancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class GroupSpecific extends RealmObject {

    @SerializedName("Company")
    @Expose
    private String company;

    /**
     * Read from status but with no setter, so only deserialization fills it.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("contactinformatie")
    @Expose
    private String contactInformation;

    @SerializedName("reactie")
    @Expose
    private String reaction;

    /**
     * GroupSpecificDeserializer returns an instance made here, with all four fields null, when the
     * JSON value is not an object.
     */
    public GroupSpecific() {
        // Required empty constructor
    }

    /**
     * @return The company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @param company The Company
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The contactInformation
     */
    public String getContactInformation() {
        return contactInformation;
    }

    /**
     * @param contactInformation The contactinformatie
     */
    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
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
