package com.cylabex.it.mystudent;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Path;

import org.junit.rules.ExternalResource;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.SchoolServer;

/**
 * As a rule, runs a fresh stand-in server of stubs/ for each test, with the app's AsyncTasks paused;
 * finishTasks runs them.
 */
class Harness extends ExternalResource {
    /**
     * This is static because the static finishTasks drains it. Each test's before() replaces it.
     */
    private static PausedExecutorService background;
    private SchoolServer server;

    @Override
    protected void before() throws IOException {
        server = startServer();
        pauseTasks();
    }

    @Override
    protected void after() {
        stopServer();
    }

    void stopServer() {
        server.stop();
    }

    /** A fresh stand-in on the one loopback port that Constants points at in this JVM. */
    static SchoolServer startServer() throws IOException {
        // The address is chosen once per JVM and then reused, because Constants read it at load. A
        // new port would leave Constants pointing at the old one.
        String base = System.getProperty("mystudent.server");
        if (base == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                base = "http://127.0.0.1:" + free.getLocalPort() + "/service/ver1_1/";
            }
            System.setProperty("mystudent.server", base);
        }
        return SchoolServer.start(URI.create(base).getPort(), Path.of("stubs/school-data.tsv"));
    }

    /** AsyncTasks started from now on wait until finishTasks. */
    static void pauseTasks() {
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    static void finishTasks() {
        // Loop until nothing is queued, because a task's result may start another task on the same
        // executor.
        do {
            background.runAll();
            // Idling the main looper runs the onPostExecute callbacks.
            shadowOf(getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }
}
