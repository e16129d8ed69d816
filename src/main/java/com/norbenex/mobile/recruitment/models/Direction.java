/*
 * Gson fills both fields by reflection, as there is neither a setter nor a constructor. isHeader
 * returning false marks each entry as a row below its Header in the list that readDirections
 * builds.
 */
package com.norbenex.mobile.recruitment.models;

import com.google.gson.annotations.SerializedName;

/**
 * A route description. Fields are filled by Gson from "name" and "file" (an assets file name).
 */
@SuppressWarnings("unused")
public class Direction implements HeaderItem {

    @SerializedName("name")
    private String name;

    @SerializedName("file")
    private String fileName;

    @Override
    public boolean isHeader() {
        return false;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

}
