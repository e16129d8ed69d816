/*
 * Realm-stored single string that Gson reads from the key voorwaarden into conditions, null when
 * that key is missing; Realm instantiates it through the no-argument constructor.
 */
package com.norbenex.mobile.recruitment.models.vacancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class WorkingConditions extends RealmObject {

    @SerializedName("voorwaarden")
    @Expose
    private String conditions;

    public WorkingConditions() {
        // Required empty constructor
    }

    /**
     * @return The conditions
     */
    public String getConditions() {
        return conditions;
    }

    /**
     * @param conditions The voorwaarden
     */
    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

}
