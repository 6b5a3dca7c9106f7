package com.cysara.kenya.farmers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the stub backend for a test and points Endpoints at it; waits for async results. */
final class Backend {
    static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("endpoints.base", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Backend() {
    }
}
