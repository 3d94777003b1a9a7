package com.talvetra.city;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import cityserver.CityServer;

/**
 * Starts the server stand-in once per test run on a free 127.0.0.1 port and points the app's
 * address setting (city.server) at it. Tests touch SERVER before any app class loads.
 */
public final class StubServer {
  public static final CityServer SERVER = start();

  private static CityServer start() {
    CityServer server = CityServer.start(0, new File("stubs/server/data"));
    System.setProperty("city.server", "http://127.0.0.1:" + server.port() + "/");
    return server;
  }

  /** Runs the main looper until done holds; the app's HTTP callbacks arrive on it. */
  public static void waitFor(BooleanSupplier done) {
    long deadline = System.currentTimeMillis() + 10000;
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
