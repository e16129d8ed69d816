/*
 * Holds one contact as a Realm object that Gson can also fill from JSON. Each @SerializedName maps
 * a snake_case JSON key, such as phone_number, onto its field. @Expose marks the field for a Gson
 * built to skip unmarked ones. Realm stores every field, date included, and creates instances
 * through the public no-argument constructor.
 */
package com.norbenex.mobile.recruitment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

public class Contact extends RealmObject {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The raw and display forms of the number come from separate keys, and nothing here keeps them
     * in step.
     */
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("department")
    @Expose
    private String department;

    @SerializedName("role")
    @Expose
    private String role;

    @SerializedName("email_address")
    @Expose
    private String emailAddress;

    @SerializedName("pretty_phone_number")
    @Expose
    private String prettyPhoneNumber;

    /**
     * When the contact was stored; not part of the JSON.
     */
    private Date date;

    public Contact() {
        // Required empty constructor
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPrettyPhoneNumber() {
        return prettyPhoneNumber;
    }

    public void setPrettyPhoneNumber(String prettyPhoneNumber) {
        this.prettyPhoneNumber = prettyPhoneNumber;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
