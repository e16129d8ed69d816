/*
 * Test helper that lazily starts one StandInServer per JVM and steers the app's HTTP traffic to it
 * through system properties. Two base URLs name the server, and the JVM proxy settings route
 * plain-HTTP requests, for clients that honour them, to whatever port http.proxyPort holds.
 * reachable and serve change only that port, so they affect later requests without rebuilding any
 * client.
 */
package com.norbenex.mobile.recruitment;

import android.os.Looper;

import com.norbenex.mobile.recruitment.standin.StandInServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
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
                // Port 0 lets the OS pick a free port, which is read back through getPort.
                server = new StandInServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String address = "http://127.0.0.1:" + server.getPort();
            System.setProperty("gcm.registration.url", address);
            // YoutubeService reads this property in its constructor, so server() must run before
            // its first instance is created.
            System.setProperty("youtube.api.url", address + "/youtube/v3");
            System.setProperty("http.proxyHost", "127.0.0.1");
            // The settings' 127.0.0.1 goes through the proxy too, so reachable(false) reaches them all.
            System.setProperty("http.nonProxyHosts", "");
            reachable(true);
        }
        return server;
    }

    /** Sends the app's requests to the stand-in, or to a closed port. */
    public static void reachable(boolean reachable) {
        // server() must have run first, or server is null here.
        System.setProperty("http.proxyPort", String.valueOf(reachable ? server.getPort() : 9));
    }

    /** Points the app at another stand-in serving these vacancies, with no events, videos or contacts. */
    public static void serve(String vacancies) throws IOException {
        Path data = Files.createTempDirectory("data");
        for (String name : new String[] {"vacancies", "contacts", "events", "videos"}) {
            Files.writeString(data.resolve(name + ".json"), name.equals("vacancies") ? vacancies : "{}");
        }
        System.setProperty("standin.data", data.toString());
        StandInServer other = new StandInServer(0);
        // Cleared straight after construction, so later StandInServers, including one created by a
        // first call to server(), are not given this directory.
        System.clearProperty("standin.data");
        // Requests still name the first server's URL but now travel through the proxy to this one;
        // reachable(true) switches them back.
        System.setProperty("http.proxyPort", String.valueOf(other.getPort()));
    }

    /** Runs the main looper until the condition holds, while the app's io threads work. */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock limit of 15 seconds; each round also moves the main looper's clock forward by
        // 100 ms, so delayed UI tasks fire sooner than they would in real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                // The short real sleep gives background threads time to post their results to the
                // main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
