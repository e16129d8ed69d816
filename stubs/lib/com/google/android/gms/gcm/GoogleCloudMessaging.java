// Stands in for Google Play services' GoogleCloudMessaging: the device service hands out a new
// registration id for the sender ids on every register call.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging sInstance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging();
        }
        return sInstance;
    }

    public String register(String... senderIds) throws IOException {
        // Never fails here; the real call throws IOException when GCM is unavailable.
        return String.join(",", senderIds) + ":" + UUID.randomUUID();
    }
}
