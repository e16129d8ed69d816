/*
 * Models one named group of directions that Gson reads from a "section" string and a "directions"
 * array, while the nested DirectionWrapper holds the list of such groups found under a top-level
 * "data" key.
 */
package com.norbenex.mobile.recruitment.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class DirectionSection {

    @SerializedName("section")
    private String sectionName;

    @SerializedName("directions")
    private List<Direction> directions;

    public String getSectionName() {
        return sectionName;
    }

    public List<Direction> getDirections() {
        return directions;
    }

    public class DirectionWrapper {
        @SerializedName("data")
        private List<DirectionSection> data;

        public List<DirectionSection> getData() {
            return data;
        }
    }
}
