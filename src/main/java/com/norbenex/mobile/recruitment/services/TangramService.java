/*
 * Fetches the vacancies for a pincode as JSON, keeps those whose status matches, and rebuilds
 * every vacancy-related Realm table from them, then emits detached copies of what it stored. The
 * Gson setup comes from createGsonConfig, which is public and static so callers can get the same
 * parsing rules. Inside the map step the order matters: an empty list is rejected first, then all
 * seven tables are cleared in one committed transaction, then each vacancy is written in its own
 * transaction. The Realm is opened and closed on the thread that emits the response.
 */
package com.norbenex.mobile.recruitment.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbenex.mobile.recruitment.models.vacancy.Administrative;
import com.norbenex.mobile.recruitment.models.vacancy.Function;
import com.norbenex.mobile.recruitment.models.vacancy.GroupSpecific;
import com.norbenex.mobile.recruitment.models.vacancy.Organization;
import com.norbenex.mobile.recruitment.models.vacancy.SolicitAt;
import com.norbenex.mobile.recruitment.models.vacancy.Vacancy;
import com.norbenex.mobile.recruitment.models.vacancy.VacancyResponse;
import com.norbenex.mobile.recruitment.models.vacancy.WorkingConditions;
import com.norbenex.mobile.recruitment.services.deserializers.GroupSpecificDeserializer;
import com.norbenex.mobile.recruitment.util.Util;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public class TangramService {
    /**
     * Sent as the format path segment; the response is always parsed as JSON by the Gson
     * converter.
     */
    private static final String FORMAT = "JSON";
    // Only vacancies with this status (or without a status) are stored
    private static final String VACANCY_STATUS = "VST.4";
    private static TangramService sharedInstance;
    private final TangramWebService mWebService;

    public static TangramService getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TangramService();
        }

        return sharedInstance;
    }

    /**
     * Builds the parser with the date pattern and Expose-only rule. It registers
     * GroupSpecificDeserializer unless the given type is GroupSpecific itself: null or
     * Vacancy.class gets the deserializer, while GroupSpecific.class gets a Gson that parses
     * GroupSpecific by plain reflection instead.
     */
    public static Gson createGsonConfig(Type type) {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss");
        builder.excludeFieldsWithoutExposeAnnotation();
        if (type != null) {
            if (!type.equals(GroupSpecific.class)) {
                builder.registerTypeAdapter(GroupSpecific.class, new GroupSpecificDeserializer());
            }
        } else {
            builder.registerTypeAdapter(GroupSpecific.class, new GroupSpecificDeserializer());
        }

        return builder.create();
    }

    public TangramService() {
        RequestInterceptor requestInterceptor = request -> request.addHeader("Accept", "application/json");
        Gson gson = createGsonConfig(null);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://vacancies.example/")
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        mWebService = restAdapter.create(TangramWebService.class);
    }

    /**
     * jobOfferId becomes the last path segment unencoded, so characters such as '/' reach the URL
     * as written; pincode and format are encoded.
     */
    public Observable<List<Vacancy>> fetchVacancies(String pincode, final Context context, String jobOfferId) {
        return mWebService.fetchVacancies(pincode, FORMAT, jobOfferId)
                .map(response -> {
                    // One timestamp taken before the loop, so every vacancy stored by this fetch
                    // shares the same date.
                    Date date = new Date();
                    // getDetails() must be non-null here; only a missing vacancy list gets the
                    // explicit check below.
                    List<Vacancy> vacancies = response.getDetails().getVacancies();
                    List<Vacancy> returnVacancies = new ArrayList<>();

                    // Throwing before the Realm is opened means the stored vacancies survive an
                    // empty response, and the error reaches subscribers through onError.
                    if (vacancies == null) {
                        throw new NullPointerException("Vacancy list is null");
                    }

                    Realm realm = Realm.getDefaultInstance();
                    // Closed on every path; a transaction cut short by an exception is cancelled,
                    // so later writes on this thread can begin their own.
                    try {
                        // All seven tables are cleared, not only Vacancy, because each section is
                        // a separate Realm object that clearing Vacancy would leave behind; this
                        // transaction commits alone, so the tables stay empty even if a later
                        // vacancy fails.
                        realm.beginTransaction();
                        realm.clear(Vacancy.class);
                        realm.clear(Function.class);
                        realm.clear(Organization.class);
                        realm.clear(Administrative.class);
                        realm.clear(SolicitAt.class);
                        realm.clear(GroupSpecific.class);
                        realm.clear(WorkingConditions.class);
                        realm.commitTransaction();

                        Vacancy vacancy;
                        for (Vacancy v : vacancies) {
                            // The transaction opens before the status check, so a skipped vacancy
                            // commits an empty transaction.
                            realm.beginTransaction();

                            // VACANCY_STATUS is a non-null constant, so only the status decides: a
                            // null status or "VST.4" is stored, while "VST.2" would be skipped.
                            // Each parsed vacancy needs a group-specific section to reach this
                            // check.
                            if (VACANCY_STATUS != null && v.getGroupSpecific().getStatus() != null && !v.getGroupSpecific().getStatus().equals(VACANCY_STATUS)) {
                                realm.commitTransaction();
                                continue;
                            }

                            // All six section objects are created even when the feed lacks a
                            // section, so every stored vacancy links to each one; a missing
                            // working-conditions or organization section leaves its object with
                            // default values.
                            vacancy = realm.createObject(Vacancy.class);
                            Function function = realm.createObject(Function.class);
                            Organization organization = realm.createObject(Organization.class);
                            Administrative administrative = realm.createObject(Administrative.class);
                            SolicitAt solicitAt = realm.createObject(SolicitAt.class);
                            GroupSpecific groupSpecific = realm.createObject(GroupSpecific.class);
                            WorkingConditions workingConditions = realm.createObject(WorkingConditions.class);

                            if (v.getWorkingConditions() != null) {
                                workingConditions.setConditions(Util.checkNull(v.getWorkingConditions().getConditions()));
                            }

                            // Unlike working conditions and organization, the group-specific,
                            // apply-at, administrative and function sections are read without a
                            // null check and must be present in every kept vacancy.
                            groupSpecific.setCompany(Util.checkNull(v.getGroupSpecific().getCompany()));
                            groupSpecific.setContactInformation(Util.checkNull(v.getGroupSpecific().getContactInformation()));
                            groupSpecific.setReaction(Util.checkNull(v.getGroupSpecific().getReaction()));
                            solicitAt.setUrl(Util.checkNull(v.getSolicitAt().getUrl()));
                            solicitAt.setDescription(Util.checkNull(v.getSolicitAt().getDescription()));

                            if (v.getOrganization() != null) {
                                organization.setName(Util.checkNull(v.getOrganization().getName()));
                                organization.setDescription(Util.checkNull(v.getOrganization().getDescription()));
                                organization.setReaction(Util.checkNull(v.getOrganization().getReaction()));
                            }

                            administrative.setJobOffer(Util.checkNull(v.getAdministrative().getJobOffer()));
                            // Without a feed date the stored publication date stays null, which
                            // VacancyDateComparator cannot compare.
                            if (v.getAdministrative().getPublicationDate() != null) {
                                administrative.setPublicationDate(v.getAdministrative().getPublicationDate());
                            }

                            function.setName(Util.checkNull(v.getFunction().getName()));
                            function.setDescription(Util.checkNull(v.getFunction().getDescription()));
                            function.setDemands(Util.checkNull(v.getFunction().getDemands()));

                            vacancy.setId(UUID.randomUUID().toString());
                            vacancy.setDate(date);
                            vacancy.setTitle(Util.checkNull(v.getTitle()));
                            vacancy.setPlace(Util.checkNull(v.getPlace()));

                            vacancy.setFunction(function);
                            vacancy.setOrganization(organization);
                            vacancy.setSolicitAt(solicitAt);
                            vacancy.setGroupSpecific(groupSpecific);
                            vacancy.setAdministrative(administrative);
                            vacancy.setWorkingConditions(workingConditions);
                            vacancy.setVacancyNumber(Util.checkNull(v.getVacancyNumber()));
                            realm.commitTransaction();

                            // copyFromRealm after the commit gives a detached object that stays
                            // usable once the Realm is closed in the finally block; a managed
                            // object would be invalid then.
                            returnVacancies.add(realm.copyFromRealm(vacancy));
                        }

                        // Holds only the vacancies that passed the status check, in feed order.
                        return returnVacancies;
                    } finally {
                        // A transaction is still open only when an exception hit mid-vacancy;
                        // cancelling drops that vacancy while the ones already committed remain
                        // stored.
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.close();
                    }
                });
    }

    private interface TangramWebService {

        /**
         * The URL is the three segments joined: pincode "1234" and endpoint "x" give
         * "/1234/JSON/x".
         */
        @GET("/{pincode}/{format}/{endpoint}")
        Observable<VacancyResponse> fetchVacancies(@Path(value = "pincode") String pincode, @Path(value = "format") String format, @Path(value = "endpoint", encode = false) String endpoint);
    }

}
