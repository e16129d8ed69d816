/*
 * Fetches contacts from a JSON web service through Retrofit and RxJava, replaces every stored
 * Contact in Realm with the fetched ones, and emits the fetched list. One lazily created shared
 * instance holds the generated web service proxy. The storing runs inside the map step, on
 * whichever thread the response is emitted, and opens and closes its own Realm there.
 */
package com.norbenex.mobile.recruitment.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbenex.mobile.recruitment.models.Contact;
import com.norbenex.mobile.recruitment.models.ContactsResponse;
import com.norbenex.mobile.recruitment.util.Util;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.functions.Func1;

/**
 * Interacts with the webservice
 */
public class ApiService {

    /**
     * Built on the first getInstance call and returned on every later call.
     */
    private static ApiService sharedInstance;
    private final ApiWebService mWebService;

    public static ApiService getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ApiService();
        }

        return sharedInstance;
    }

    public ApiService() {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Accept", "application/json");
            }
        };

        // Dates in the response must match this pattern or parsing fails and the Observable
        // reports an error.
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only fields annotated with @Expose are read; any other field keeps its default value.
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://contacts.example/index.php/api")
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        mWebService = restAdapter.create(ApiWebService.class);
    }

    public Observable<List<Contact>> fetchContacts(final Context context) {
        // The name query parameter is always "Demo", so every call fetches the same list.
        return mWebService.fetchContacts("Demo")
                .map(new Func1<ContactsResponse, List<Contact>>() {
                    @Override
                    public List<Contact> call(ContactsResponse response) {
                        final Realm realm = Realm.getDefaultInstance();
                        // Closed on every path; a transaction cut short by an exception is
                        // cancelled, so later writes on this thread can begin their own.
                        try {
                            // Clearing commits on its own, so the old contacts stay deleted even
                            // if a later per-contact write throws, and a partial refresh leaves
                            // only the contacts written before the failure.
                            realm.beginTransaction();
                            realm.clear(Contact.class);
                            realm.commitTransaction();

                            for (Contact responseContact : response.getContacts()) {
                                realm.beginTransaction();
                                // Each contact is copied into a newly created managed object field
                                // by field instead of storing the parsed object; every string
                                // passes through Util.checkNull first.
                                Contact contact = realm.createObject(Contact.class);

                                contact.setId(Util.checkNull(responseContact.getId()));
                                contact.setCustomerId(Util.checkNull(responseContact.getCustomerId()));
                                contact.setName(Util.checkNull(responseContact.getName()));
                                contact.setPhoneNumber(Util.checkNull(responseContact.getPhoneNumber()));
                                contact.setImage(Util.checkNull(responseContact.getImage()));
                                contact.setDepartment(Util.checkNull(responseContact.getDepartment()));
                                contact.setRole(Util.checkNull(responseContact.getRole()));
                                contact.setEmailAddress(Util.checkNull(responseContact.getEmailAddress()));
                                contact.setPrettyPhoneNumber(Util.checkNull(responseContact.getPrettyPhoneNumber()));
                                // Each stored contact gets its own new Date, taken as it is
                                // written.
                                contact.setDate(new Date());

                                realm.commitTransaction();
                            }

                            // Returns the parsed, unmanaged objects, not the stored copies, so
                            // callers get the raw values without checkNull applied and without the
                            // date set above.
                            return response.getContacts();
                        } finally {
                            // A transaction is still open only when an exception escaped between a
                            // begin and its commit; cancelling it discards just that half-written
                            // contact.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.close();
                        }
                    }
                });
    }

    private interface ApiWebService {

        @GET("/contacts")
        Observable<ContactsResponse> fetchContacts(@Query("name") String name);
    }
}
