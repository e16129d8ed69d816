/*
 * Realm-stored administrative block of a vacancy, filled by Gson from the feed's "administratie"
 * object; with the services' Expose-only Gson setup, the two annotated fields are the only ones
 * read.
 */
package com.norbenex.mobile.recruitment.models.vacancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

@SuppressWarnings("unused")
public class Administrative extends RealmObject {

    /**
     * Read with the date pattern that TangramService.createGsonConfig sets, "yyyy-MM-dd HH:mm:ss";
     * TangramService copies it into storage only when the feed supplied it, so stored copies may
     * hold null.
     */
    @SerializedName("datum_publ_bpstart")
    @Expose
    private Date publicationDate;

    @SerializedName("baanplein_id")
    @Expose
    private String jobOffer;

    public Administrative() {
        // Required empty constructor
    }

    public Administrative(Date publicationDate, String jobOffer) {
        this.publicationDate = publicationDate;
        this.jobOffer = jobOffer;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    /**
     * @param publicationDate The datum_publ_bpstart
     */
    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    /**
     * @return The jobOffer
     */
    public String getJobOffer() {
        return jobOffer;
    }

    /**
     * @param jobOffer The baanplein_id
     */
    public void setJobOffer(String jobOffer) {
        this.jobOffer = jobOffer;
    }

}
