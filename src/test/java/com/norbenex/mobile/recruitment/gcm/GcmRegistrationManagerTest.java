package com.norbenex.mobile.recruitment.gcm;

import android.app.Application;
import android.preference.PreferenceManager;

import com.norbenex.mobile.recruitment.BuildConfig;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GcmRegistrationManagerTest {

    private final GcmRegistrationManager manager = GcmRegistrationManager.getInstance();
    private Application app;

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @Before
    public void freshInstall() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so the cleared preferences are in place
        // before the activity reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        // Activities of earlier tests may have been destroyed while registering.
        manager.setRegistrationActive(false);
    }

    private void startAndWait() {
        Robolectric.setupActivity(MainActivity.class);
        // Waits until the manager stops reporting an active registration, whether the attempt
        // succeeded or failed.
        StandIn.waitFor(() -> !manager.isRegistrationActive());
    }

    /** An earlier install registered under another version, with the given stored id. */
    private void registeredBefore(String id) {
        // The stored version is one below the running build (for example 11 when VERSION_CODE is
        // 12), so the manager sees an update. These keys must match the ones the manager reads.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("gcm-registered", true)
                .putInt("gcm-registered-app-version", BuildConfig.VERSION_CODE - 1)
                .putString("gcm-registration-id", id).commit();
    }

    @Test
    public void firstStartRegistersTheGcmIdOnceForThisVersion() {
        startAndWait();

        String id = manager.getGcmRegistrationId(app);
        assertTrue(StandIn.server().getRegistrationIds().contains(id));
        assertTrue(manager.isGcmRegistered(app));
        assertEquals(BuildConfig.VERSION_CODE, manager.getGcmRegistrationAppVersion(app));

        // With this version already recorded, a second start must not begin registering, so the
        // flag is still false right after setup.
        Robolectric.setupActivity(MainActivity.class);
        assertFalse(manager.isRegistrationActive());
    }

    @Test
    public void aNewVersionRegistersANewId() {
        registeredBefore("stored-id");
        startAndWait();

        String id = manager.getGcmRegistrationId(app);
        assertNotEquals("stored-id", id);
        assertTrue(StandIn.server().getRegistrationIds().contains(id));
        // The old stored id must never be sent to the server; only the newly issued one is.
        assertFalse(StandIn.server().getRegistrationIds().contains("stored-id"));
        assertFalse(manager.registrationNeeded(app));
    }

    @Test
    public void aFailedRegistrationAfterAnUpdateIsTriedAgain() {
        registeredBefore("stored-id");
        StandIn.reachable(false);
        startAndWait();
        StandIn.reachable(true);

        // The failed attempt leaves registration still needed, so a later start tries again.
        assertTrue(manager.registrationNeeded(app));
    }
}
