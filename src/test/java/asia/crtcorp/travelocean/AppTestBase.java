package asia.crtcorp.travelocean;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;
import stubserver.Faults;

/** Starts the replacement backend (and its time server) once, and waits on the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static BackendServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // A snackbar left current by an earlier test would hold the next one in its queue for ever.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
        System.setProperty("truetime.ntp.host", "127.0.0.1");
        System.setProperty("truetime.ntp.port", "11123");
        if (server == null) {
            server = BackendServer.start(8080, 11123,
                    ApplicationProvider.getApplicationContext().getString(R.string.key_salt_security));
        }
        Faults.clear(server);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
