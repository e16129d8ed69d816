package com.norbenex.mobile.recruitment;

import android.os.Looper;

import com.norbenex.mobile.recruitment.standin.StandInServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once and points the app at it, as the start command does.
 */
public final class StandIn {

    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String address = "http://127.0.0.1:" + server.getPort();
            System.setProperty("gcm.registration.url", address);
            System.setProperty("youtube.api.url", address + "/youtube/v3");
            System.setProperty("http.proxyHost", "127.0.0.1");
            reachable(true);
        }
        return server;
    }

    /** Sends the app's http hosts to the stand-in, or to a closed port. */
    public static void reachable(boolean reachable) {
        System.setProperty("http.proxyPort", String.valueOf(reachable ? server.getPort() : 9));
    }

    /** Runs the main looper until the condition holds, while the app's io threads work. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
