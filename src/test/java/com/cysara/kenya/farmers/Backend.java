package com.cysara.kenya.farmers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import backend.BackendServer;

/** Runs the stub backend around each test, pointing Endpoints at it; waits for async results. */
final class Backend extends ExternalResource {
    BackendServer server;

    @Override
    protected void before() throws Exception {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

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
}
