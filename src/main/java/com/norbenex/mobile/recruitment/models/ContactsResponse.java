/*
 * Holds the contact list Gson reads from the JSON "data" array; getContacts returns it as parsed,
 * or null when the key is missing.
 */
package com.norbenex.mobile.recruitment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsResponse {

    @SerializedName("data")
    @Expose
    private List<Contact> contacts;

    public List<Contact> getContacts() {
        return contacts;
    }

}
