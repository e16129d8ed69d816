/*
 * Maps one YouTube entry from JSON through Gson: an "id" object with kind and videoId, and a
 * "snippet" with title, publish date and thumbnails. YoutubeResponse reads an "items" array into a
 * list of such entries. The nested static classes follow the JSON nesting, so a thumbnail URL is
 * reached through getSnippet().getThumbnails().getDefaultThumb().getUrl().
 */
package com.norbenex.mobile.recruitment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTO Model representing a Video.YoutubeResponse entry.
 * Fields like "title" and "thumbnail" are added based on GSON Annotations.
 */
@SuppressWarnings("unused")
public class Video {

    /**
     * Either field stays null when its key is absent from the JSON.
     */
    @SerializedName("id")
    @Expose
    private Id id;

    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    public class YoutubeResponse {
        @SerializedName("items")
        @Expose
        private List<Video> videos;

        public List<Video> getVideos() {
            return videos;
        }
    }

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Id {

        @SerializedName("kind")
        @Expose
        private String kind;

        @SerializedName("videoId")
        @Expose
        private String videoId;

        public String getVideoId() {
            return videoId;
        }

        public String getKind() {
            return kind;
        }

        /**
         * Appends videoId to a fixed watch-page prefix, so videoId "abc" yields a URL ending in
         * "v=abc".
         */
        public String getVideoUrl() {
            return "https://www.youtube.com/watch?v=" + videoId;
        }

    }

    public static class Snippet {

        /**
         * Kept as the raw JSON string; nothing here parses it.
         */
        @SerializedName("publishedAt")
        @Expose
        private String publishedDate;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("thumbnails")
        @Expose
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public String getPublishedDate() {
            return publishedDate;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {
        /**
         * The JSON key "default" is a Java keyword, so the field uses another name and the
         * annotation maps it.
         */
        @SerializedName("default")
        @Expose
        private Thumbnail defaultThumb;

        public Thumbnail getDefaultThumb() {
            return defaultThumb;
        }
    }

    public static class Thumbnail {
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

}
