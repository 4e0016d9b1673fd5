package com.dortebex.livetv.hdplus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/**
 * Runs each test against the server replacement from stubs/server, on the address the app's
 * settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Retrofit picks its Android platform (callbacks on the main thread) by this name, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        server = ReplacementServer.start(8089, "stubs/server/data.json");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper, where Volley and Retrofit answer, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
