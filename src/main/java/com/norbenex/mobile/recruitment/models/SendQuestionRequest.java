package com.norbenex.mobile.recruitment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for sending a user question. Only the question and contact come from the caller; every
 * other field is fixed in the constructor.
 */
public class SendQuestionRequest {

    private static final String MESSAGE_TYPE = "simplequestion";
    private static final String DEVICE_ID = "Android";

    /**
     * Device id.
     */
    @SerializedName("deviceid")
    @Expose
    private String deviceId;

    /**
     * Email address.
     */
    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Type of the message.
     */
    @SerializedName("messagetype")
    @Expose
    private String messageType;

    /**
     * Pincode sent with the request.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;

    /**
     * User entered question.
     */
    @SerializedName("question")
    @Expose
    private String question;

    /**
     * Contact data of the user.
     */
    @SerializedName("contact")
    @Expose
    private String contact;

    /**
     * Static, so it returns the constant rather than the instance field. The constructor sets both
     * to the same value.
     */
    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static String getMessageType() {
        return MESSAGE_TYPE;
    }

    public String getPincode() {
        return pincode;
    }

    public String getEmail() {
        return email;
    }

    public String getQuestion() {
        return question;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Initialize a new instance of a question request.
     *
     * @param question the question entered by the user
     * @param contact the contact data of the user
     */
    public SendQuestionRequest(final String question, final String contact) {
        this.question = question;
        this.contact = contact;
        // Every request carries the same fixed device and message type strings.
        deviceId = DEVICE_ID;
        messageType = MESSAGE_TYPE;
        // The pincode and email are the same for every request and have no setters.
        pincode = "YOUR_PINCODE";
        email = "info@mailbox.example";
    }
}
