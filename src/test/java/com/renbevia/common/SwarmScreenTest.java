/*
 * Before each test, starts a SwarmServer from the shared data file and points swarm.url at it, so
 * every SwarmClient created afterwards connects there. Each test reads the file afresh, so limits
 * saved in one test are gone in the next. The helpers wait by pumping the main looper and read
 * texts from views and dialogs.
 */
package com.renbevia.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import swarm.SwarmServer;

/**
 * A fresh swarm server stand-in on a free port for each test.
 */
public abstract class SwarmScreenTest {
    protected SwarmServer server;

    @Before
    public void startServer() throws Exception {
        server = new SwarmServer(0, Path.of("stubs/swarm/data.json"));
        server.start();
        // With port 0 the real port is known only once the server has bound, so building the URL
        // waits for it.
        while (server.getPort() <= 0)
            Thread.sleep(10);
        System.setProperty("swarm.url", "ws://localhost:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Runs what the socket threads post to the UI thread until the condition holds.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds, before the last assertion fails
        // the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static Dialog awaitDialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
