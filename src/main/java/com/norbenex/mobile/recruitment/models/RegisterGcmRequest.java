/*
 * Request body with one registration id, which Gson writes under the key registration_id; @Expose
 * keeps it when a Gson skips unannotated fields.
 */
package com.norbenex.mobile.recruitment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for registering the GCM registration id at the registration server endpoint.
 */
@SuppressWarnings("unused")
public class RegisterGcmRequest {

    @SerializedName("registration_id")
    @Expose
    private String registrationId;

    public RegisterGcmRequest(String registrationId) {
        this.registrationId = registrationId;
    }

}
