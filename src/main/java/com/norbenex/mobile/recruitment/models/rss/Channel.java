/*
 * Simple XML reads every item element of channel into events; inline means there is no wrapper
 * element, and strict = false skips other elements. With no items the initialised list stays empty
 * rather than null.
 */
package com.norbenex.mobile.recruitment.models.rss;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel of the RSS feed; its item elements are the events.
 */
@Root(strict = false)
public class Channel {

    @ElementList(inline = true, entry = "item", required = false)
    private List<Event> events = new ArrayList<>();

    public List<Event> getEvents() {
        return events;
    }

}
