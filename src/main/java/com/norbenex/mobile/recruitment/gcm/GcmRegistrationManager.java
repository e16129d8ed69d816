/*
 * Keeps GCM registration state in the app's default SharedPreferences and runs registration as an
 * RxJava Observable. registrationNeeded compares the stored flag and stored app version with the
 * current version from Util. When the Observable from registeredGcm is subscribed, it gets a new
 * ID from GoogleCloudMessaging if needed and saves it with that version. It then flat-maps into a
 * backend request that carries the stored ID. A single lazily created instance is shared through
 * getInstance, along with its registrationActive flag.
 */
package com.norbenex.mobile.recruitment.gcm;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.norbenex.mobile.recruitment.models.RegisterGcmRequest;
import com.norbenex.mobile.recruitment.models.RegisterGcmResponse;
import com.norbenex.mobile.recruitment.services.GcmRegistrationService;
import com.norbenex.mobile.recruitment.util.Util;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import timber.log.Timber;

public class GcmRegistrationManager {

    /**
     * Preference keys in the app's default SharedPreferences; the app-version key is written by
     * both setGcmRegistered and setGcmRegistrationId.
     */
    private static final String GCM_REGISTERED_KEY = "gcm-registered";
    private static final String GCM_REGISTERED_APP_VERSION_KEY = "gcm-registered-app-version";
    private static final String GCM_REGISTRATION_ID_KEY = "gcm-registration-id";

    private static GcmRegistrationManager instance;

    /**
     * Changed only through setRegistrationActive, which registeredGcm calls with true as soon as
     * it is invoked, not when its Observable is subscribed.
     */
    private boolean registrationActive = false;

    public static GcmRegistrationManager getInstance() {
        if(instance == null) {
            instance = new GcmRegistrationManager();
        }
        return instance;
    }

    public boolean registrationNeeded(Context context) {
        // Example: a stored flag of true with stored version 3 and current version 4 gives true,
        // because the versions differ.
        return !isGcmRegistered(context) || Util.getAppVersion(context) != getGcmRegistrationAppVersion(context);
    }

    public boolean isGcmRegistered(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(GCM_REGISTERED_KEY, false);
    }

    public void setGcmRegistered(Context context, boolean registered) {
        // commit() writes synchronously before returning. The flag is stored with the current app
        // version, which registrationNeeded compares.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(GCM_REGISTERED_KEY, registered)
                .putInt(GCM_REGISTERED_APP_VERSION_KEY, Util.getAppVersion(context)).commit();
    }

    public String getGcmRegistrationId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(GCM_REGISTRATION_ID_KEY, null);
    }

    public int getGcmRegistrationAppVersion(Context context) {
        // Returns 0 when nothing was stored, which differs from any nonzero current app version.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(GCM_REGISTERED_APP_VERSION_KEY, 0);
    }

    /**
     * Two separate edits and commits, so the ID and the version are written one after the other
     * rather than as a single change; the registered flag is left untouched.
     */
    public void setGcmRegistrationId(Context context, String registrationId, int appVersion) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(GCM_REGISTRATION_ID_KEY, registrationId).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(GCM_REGISTERED_APP_VERSION_KEY, appVersion).commit();
    }

    public Observable<RegisterGcmResponse> registeredGcm(final Context context) {
        setRegistrationActive(true);
        // Nothing inside runs until subscription; the source emits a single true and completes, or
        // reports the IOException.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A new ID is requested when never registered or after an app update, and the app
                // counts as unregistered until the server accepts it. Otherwise the stored ID is
                // reused. register() blocks on the network, so this must be subscribed off the
                // main thread.
                if(registrationNeeded(context)) {
                    // Clearing the flag first means an IOException leaves it false, so the next
                    // call requests a new ID again.
                    setGcmRegistered(context, false);
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    String regId = null;
                    try {
                        regId = gcm.register("YOUR_GCM_SENDER_ID");
                        Timber.d("GCM Registration id obtained");
                        setGcmRegistrationId(context, regId, Util.getAppVersion(context));
                        Timber.i("Stored GCM registration ID");
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        Timber.e(e, "GCM registration failed");
                        // The error goes downstream and the flatMap step below never runs.
                        subscriber.onError(e);
                    }
                } else {
                    Timber.i("GCM already registered");
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        })
        .flatMap(new Func1<Boolean, Observable<? extends RegisterGcmResponse>>() {
            @Override
            public Observable<? extends RegisterGcmResponse> call(Boolean registered) {
                Observable<RegisterGcmResponse> registerGcmResponse = null;
                // Both branches above emit only true, so a request is made each time the source
                // succeeds.
                if(registered) {
                    // The request carries the ID read back from preferences. In the
                    // already-registered branch that is the ID stored for this app version.
                    RegisterGcmRequest registerGcmRequest = new RegisterGcmRequest(getGcmRegistrationId(context));
                    // The service's observable becomes the one returned to whoever subscribes to
                    // registeredGcm.
                    registerGcmResponse = GcmRegistrationService.getInstance().registerGcm(registerGcmRequest);
                }
                return registerGcmResponse;
            }
        });
    }

    public boolean isRegistrationActive() {
        return registrationActive;
    }

    public void setRegistrationActive(boolean registrationActive) {
        this.registrationActive = registrationActive;
    }
}
