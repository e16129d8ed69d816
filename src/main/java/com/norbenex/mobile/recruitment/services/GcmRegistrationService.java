/*
 * Posts a GCM registration request as JSON to a registration server and emits the parsed response.
 * Gson, limited to @Expose fields, writes the request body and reads the reply. One lazily created
 * shared instance holds the generated proxy.
 */
package com.norbenex.mobile.recruitment.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbenex.mobile.recruitment.models.RegisterGcmRequest;
import com.norbenex.mobile.recruitment.models.RegisterGcmResponse;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public class GcmRegistrationService {
    /**
     * Read once, when the class loads, from the system property "gcm.registration.url"; when that
     * property is unset, the fixed fallback address is used.
     */
    private static final String URL = System.getProperty("gcm.registration.url", "http://203.0.113.10:7936");
    private static GcmRegistrationService sharedInstance;
    private final GcmRegistrationWebService mWebService;

    public static GcmRegistrationService getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new GcmRegistrationService();
        }

        return sharedInstance;
    }

    public GcmRegistrationService() {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestInterceptor.RequestFacade request) {
                request.addHeader("Accept", "application/json");
            }
        };

        GsonBuilder builder = new GsonBuilder();
        // Applies both ways: only @Expose fields of the request are sent, and only @Expose fields
        // of the response are filled.
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(URL)
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        mWebService = restAdapter.create(GcmRegistrationWebService.class);
    }

    /**
     * Passes straight through to the proxy; the request goes out when the returned Observable is
     * subscribed.
     */
    public Observable<RegisterGcmResponse> registerGcm(RegisterGcmRequest request) {
        return mWebService.registerGcm(request);
    }

    private interface GcmRegistrationWebService {
        @POST("/register")
        Observable<RegisterGcmResponse> registerGcm(@Body RegisterGcmRequest request);
    }
}
