/*
 * Gives every test a local HTTP server that answers from files under stubs/server, plus a helper
 * that pumps the main looper while polling a condition. The server starts once per JVM in the
 * static initializer, so the property is set before any test's code runs.
 */
package com.di.lovelocket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of every test: before any test can touch AppConfig, stubs/server is served on 127.0.0.1 at
 * an ephemeral port and its address handed to the app through "lovelocket.server".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static final String SERVER;

    static {
        try {
            // Port 0 lets the operating system choose a free port, which is read back once the
            // server has started.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                File file = new File("stubs/server", exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                // Missing paths get 404. An empty body is sent with length -1, which tells
                // HttpServer no body follows; this also applies to an existing but empty file,
                // which still gets 200.
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("lovelocket.server", SERVER);
        } catch (IOException e) {
            // A server that fails to start makes the class fail to load, so every subclass fails.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the main looper, frames included, until the condition holds or 5 s have passed. */
    static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 5 s of wall-clock time. Each pass advances the looper by 20 ms of
        // virtual time, checks the condition, then sleeps 10 ms of real time so background threads
        // such as HTTP loaders can make progress.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }
}
