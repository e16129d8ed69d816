/*
 * Holds the status code and text Gson reads from the registration endpoint's reply, with 200 and
 * "OK" as constants to compare them against.
 */
package com.norbenex.mobile.recruitment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Representing a response from the GCM registration server endpoint.
 */
public class RegisterGcmResponse {

    public static final int SUCCESS_STATUS = 200;
    public static final String SUCCESS_STATUS_TEXT = "OK";

    /**
     * A reply without "status" leaves this at 0, which never matches SUCCESS_STATUS.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("status_text")
    @Expose
    private String statusText;

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

}
