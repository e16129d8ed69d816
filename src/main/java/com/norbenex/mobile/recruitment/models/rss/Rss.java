/*
 * Maps a feed's rss root element to its channel, ignoring unknown XML content because strict is
 * false.
 */
package com.norbenex.mobile.recruitment.models.rss;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root of the RSS feed.
 */
@Root(name = "rss", strict = false)
public class Rss {

    /**
     * Filled by the Simple XML deserializer from the channel child element.
     */
    @Element(name = "channel")
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

}
