/*
 * An RSS item that Simple XML fills from its title, link, description and pubDate elements,
 * ignoring any other element. To pass it between screens, writeToParcel writes those four strings
 * to a Parcel, and CREATOR rebuilds the object through the private Parcel constructor.
 */
package com.norbenex.mobile.recruitment.models.rss;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An item of the RSS feed. Parcelable, so it can be handed to the detail screen.
 */
@Root(name = "item", strict = false)
public class Event implements Parcelable {

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Each element may be missing, and its field then stays null; null also survives the Parcel
     * round trip.
     */
    @Element(name = "title", required = false)
    private String title;

    @Element(name = "link", required = false)
    private String url;

    @Element(name = "description", required = false)
    private String description;

    /**
     * Kept as the raw feed string; nothing here parses it as a date.
     */
    @Element(name = "pubDate", required = false)
    private String pubDate;

    public Event() {
        // Required empty constructor
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping two lines would, for example, put
     * the link into title.
     */
    private Event(Parcel in) {
        title = in.readString();
        url = in.readString();
        description = in.readString();
        pubDate = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getPubDate() {
        return pubDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(pubDate);
    }

}
