package com.talvetra.city;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.talvetra.city.util.http.HttpClient;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import cityserver.CityServer;

import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the server stand-in once per test run on a free 127.0.0.1 port and points the app's
 * address setting (city.server) at it. Tests touch SERVER before any app class loads.
 */
public final class StubServer {
    public static final CityServer SERVER = start();

    private static CityServer start() {
        CityServer server = CityServer.start(0, new File("stubs/server/data"));
        System.setProperty("city.server", "http://127.0.0.1:" + server.port() + "/");
        // The app's one AsyncHttpClient shares one HttpContext between its requests, so two running
        // at once can pick up each other's released connection ("Connection has been shut down");
        // the tests run its requests one after another.
        ReflectionHelpers.<AsyncHttpClient>getStaticField(HttpClient.class, "client").setThreadPool(Executors.newSingleThreadExecutor());
        return server;
    }

    /** Registers (or logs in) a mobile through the SMS-code route and returns its token. */
    public static String login(String mobile) {
        post("sendMobileCode.app", "mobile=" + mobile + "&type=1");
        post("checkMobileCode.app", "mobile=" + mobile + "&type=1&code=" + SERVER.smsCode(mobile));
        return JsonParser.parseString(post("login.app", "loginName=" + mobile)).getAsJsonObject().get("data").getAsString();
    }

    /** A form POST straight to the server (not through the app); returns the reply body. */
    public static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("city.server") + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until done holds; the app's HTTP callbacks arrive on it. */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private StubServer() {
    }
}
