package com.garratia.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.server.GuideServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in (fresh data) on a free port and points the app's setting at it;
 * waits for answers that come back on the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static GuideServer startServer(Context context) {
        GuideServer server = GuideServer.start(0);
        GuideApi.setBaseUrl(context, "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 10 s");
    }
}
