/*
 * Sends a user's question to a form endpoint as URL-encoded fields and emits the server's reply as
 * a String. sendQuestion splits a SendQuestionRequest into the six form fields the proxy method
 * expects. Device id and message type come from static getters on SendQuestionRequest, while the
 * other four fields come from the request instance.
 */
package com.norbenex.mobile.recruitment.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbenex.mobile.recruitment.models.SendQuestionRequest;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public class TangramQuestionService {
    private static TangramQuestionService sharedInstance;
    private final TangramQuestionWebService mWebService;

    public static TangramQuestionService getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TangramQuestionService();
        }

        return sharedInstance;
    }

    public TangramQuestionService() {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestInterceptor.RequestFacade request) {
                request.addHeader("Content-Type", "application/x-www-form-urlencoded");
                // The reply is requested as text/html, yet it still goes through the Gson
                // converter to become the emitted String.
                request.addHeader("Accept", "text/html");
            }
        };

        // Gson here only converts the response; the form fields are encoded by Retrofit and never
        // pass through it.
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        // No log level is set here, so Retrofit's default applies.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://webservices.example/")
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .build();
        mWebService = restAdapter.create(TangramQuestionWebService.class);
    }

    public Observable<String> sendQuestion(SendQuestionRequest request) {
        // Arguments are positional and must match the proxy's parameter order: contact, deviceid,
        // email, messagetype, pincode, question; swapping two strings would send them under the
        // wrong field names.
        return mWebService.sendQuestion(request.getContact(), SendQuestionRequest.getDeviceId(), request.getEmail(), SendQuestionRequest.getMessageType(), request.getPincode(), request.getQuestion());
    }

    private interface TangramQuestionWebService {
        @FormUrlEncoded
        @POST("/Aint/mobile.ashx")
        Observable<String> sendQuestion(@Field("contact") String contact, @Field("deviceid")  String deviceid, @Field("email") String email, @Field("messagetype") String messagetype, @Field("pincode")  String pincode, @Field("question") String question);
    }
}
