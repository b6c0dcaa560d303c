/*
 * Base class for Robolectric tests. Before each test it starts a new BackendServer and points the
 * app's settings at it, and it stops that server after each test, so no server state carries over.
 * The helpers give the application context and its SharedPreferences and drive the main looper.
 * waitFor polls a condition while running queued work, runFor does the same for a fixed stretch of
 * real time, and idleFor moves the looper clock on without real waiting.
 */
package com.valmelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.valmelia.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend stand-in on 127.0.0.1:8010. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Subclasses use it to read the server's data or to stop it partway through a test.
     */
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start();
        server.pointAppHere(context());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Runs the main looper (and its clock) until the condition holds: HTTP answers arrive from worker threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is ten seconds of real wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Each round runs main-looper tasks due within 50 ms, then sleeps 5 ms so worker
            // threads can post their answers.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs whatever the last round queued, such as callbacks posted just as the
        // condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given real time: for answers that leave nothing to wait for. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Reuses the waitFor loop, so the looper keeps running the whole time; millis must stay
        // under the 10 s limit, or waitFor fails with a timeout.
        waitFor("the time to pass", () -> System.currentTimeMillis() > end);
    }

    /** Lets queued and delayed main-looper work run for the given time. */
    protected static void idleFor(long millis) {
        // Moves only the looper's simulated clock on, with no real time passing, so answers from
        // worker threads may not have arrived yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
