/*
 * Fetches an RSS events feed as XML, which SimpleXmlConverter parses into Rss, and emits only the
 * channel's list of events. Unlike the other services it adds no request headers and logs no
 * traffic.
 */
package com.norbenex.mobile.recruitment.services;

import com.norbenex.mobile.recruitment.models.rss.Event;
import com.norbenex.mobile.recruitment.models.rss.Rss;
import com.norbenex.mobile.recruitment.services.converters.SimpleXmlConverter;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.http.GET;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class RssService {

    private static RssService sharedInstance;
    private final RssWebService mWebService;

    public static RssService getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new RssService();
        }

        return sharedInstance;
    }

    public RssService() {
        String urlBase = "http://www.feed.example/about/events/feed/";
        // Logs the endpoint at verbose level each time an instance is built.
        Timber.v(urlBase);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(urlBase)
                .setConverter(new SimpleXmlConverter())
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        mWebService = restAdapter.create(RssWebService.class);
    }

    public Observable<List<Event>> fetchEvents() {
        return mWebService.fetchEvents()
                .map(new Func1<Rss, List<Event>>() {
                    @Override
                    public List<Event> call(Rss rss) {
                        // A feed without a channel makes this throw inside map, and RxJava reports
                        // that through onError instead of emitting a list.
                        return rss.getChannel().getEvents();
                    }
                });
    }

    private interface RssWebService {
        @GET("/")
        Observable<Rss> fetchEvents();
    }

}
