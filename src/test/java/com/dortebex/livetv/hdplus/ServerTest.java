package com.dortebex.livetv.hdplus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import server.ReplacementServer;

/**
 * Runs each test against the server replacement from stubs/server, on the address the app's
 * settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Each test starts its own server on port 8089; answer and serveData replace it, and
     * stopServer stops whichever one is current.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Retrofit picks its Android platform (callbacks on the main thread) by this name, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        // The data path is relative, so tests must run from the directory that holds stubs/server.
        server = ReplacementServer.start(8089, "stubs/server/data.json");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** In place of the replacement: a server that answers each request with this status and the body for its URI. */
    public void answer(int status, Function<String, String> bodyFor) throws IOException {
        // The replacement has to release port 8089 before a new server can bind to it.
        stopServer();
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/", exchange -> {
            byte[] body = bodyFor.apply(exchange.getRequestURI().toString()).getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body at all. A length of 0 would mean a chunked body of any
            // length, so an empty body needs -1.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            // Closing the response stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Restarts the replacement on a copy of its data file with the given change. */
    public void serveData(Consumer<JsonObject> change) throws IOException {
        // The data file is read fresh on each call, so changes from earlier calls do not pile up.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        // The change goes to a temporary copy and stubs/server/data.json stays as it was.
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        stopServer();
        server = ReplacementServer.start(8089, file.toString());
    }

    /** Runs the main looper, where Volley and Retrofit answer, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, so the wait gives up after at least 5
        // seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // This checks once more, so a timeout fails the test instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }
}
