/*
 * Builds a Retrofit client for the YouTube Data API search endpoint and exposes fetchVideos, which
 * runs one search for the configured channel and maps the response to its list of videos.
 * getInstance lazily keeps one shared instance, while the constructor sets up Gson and the
 * RestAdapter, so each new instance builds its own client.
 */
package com.norbenex.mobile.recruitment.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbenex.mobile.recruitment.config.Config;
import com.norbenex.mobile.recruitment.models.Video;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches the latest videos of the channel from the YouTube Data API.
 */
public class YoutubeService {

    /**
     * Sent as maxResults, so one call returns at most 20 videos.
     */
    private static final int MAX_RESULTS = 20;
    private static YoutubeService sharedInstance;
    private final YoutubeWebService mWebService;

    public static YoutubeService getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new YoutubeService();
        }

        return sharedInstance;
    }

    public YoutubeService() {
        GsonBuilder builder = new GsonBuilder();
        // Only @Expose fields of the Video response types are read; every other JSON field is
        // ignored.
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();

        // The endpoint comes from the youtube.api.url system property when it is set, which is how
        // StandIn redirects it, and otherwise falls back to the public API base; the property is
        // read only here, at construction.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("youtube.api.url", "https://www.googleapis.com/youtube/v3"))
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        mWebService = restAdapter.create(YoutubeWebService.class);
    }

    public Observable<List<Video>> fetchVideos() {
        // Asks for the snippet part, newest first through order=date; the Observable carries the
        // request, and any error reaches the subscriber instead of a list.
        return mWebService.fetchVideos("snippet", Config.YOUTUBE_CHANNEL_ID, "date", MAX_RESULTS, Config.YOUTUBE_API_KEY)
                .map(new Func1<Video.YoutubeResponse, List<Video>>() {
                    @Override
                    public List<Video> call(Video.YoutubeResponse response) {
                        return response.getVideos();
                    }
                });
    }

    private interface YoutubeWebService {
        @GET("/search")
        Observable<Video.YoutubeResponse> fetchVideos(@Query("part") String part, @Query("channelId") String channelId, @Query("order") String order, @Query("maxResults") int maxResults, @Query("key") String key);
    }
}
