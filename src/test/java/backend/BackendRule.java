/*
 * JUnit rule wrapped around each test that declares it: before starts a fresh Backend and sets the
 * base-URL system property, and after stops the backend and clears the property, so no test sees
 * another test's server or address. await is how tests wait for replies, because they arrive on
 * the main looper, which only runs when it is idled.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import app.base.net.ServiceFactory;

/** Starts the server stand-in on a free loopback port and points the app at it. */
public class BackendRule extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start(0);
        System.setProperty(ServiceFactory.BASE_URL_PROPERTY, backend.url());
    }

    @Override
    protected void after() {
        backend.stop();
        // Cleared after the stop, so a later test without the rule is not left with a dead
        // address.
        System.clearProperty(ServiceFactory.BASE_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds (the replies of API calls arrive there). */
    public static void await(BooleanSupplier condition) {
        // A 30000 ms (30 s) deadline, checked on each round, so a condition that never holds fails
        // the test instead of hanging it.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each round runs all pending main-looper work and then sleeps 10 ms so that network
            // threads can deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
