/*
 * Walks the app's screen chain under Robolectric with a local backend and time source on fixed
 * ports. Each pass builds the activity named by the current intent, pumps the main looper, draws
 * its window to a file, and then polls until that activity starts another, whose intent drives the
 * next pass. The walk ends at MainActivity or fails at one shared 60-second deadline, and the
 * server is stopped either way.
 */
package asia.crtcorp.travelocean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.BackendServer;

/**
 * The start runner (the README's start command; its name keeps it out of the normal test run):
 * starts the replacement backend, launches the manifest's launcher activity, follows the screens it
 * opens until MainActivity shows (tapping the intro's start button on the way), and saves a PNG of
 * each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppRunner {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // TrueTime.initialize reads these properties, so they must be set before anything calls
        // it; 11123 is also the second port given to BackendServer.start.
        System.setProperty("truetime.ntp.host", "127.0.0.1");
        System.setProperty("truetime.ntp.port", "11123");
        BackendServer server = BackendServer.start(8080, 11123, context.getString(R.string.key_salt_security));
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            int step = 1;
            // One deadline covers the whole walk, not each screen, so a slow early screen leaves
            // less time for later ones.
            long end = System.currentTimeMillis() + 60_000;
            while (true) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                settle();
                if (screen == MainActivity.class) {
                    // MainActivity alone gets 1.5 s more of simulated looper time, so callbacks it
                    // posted with delays up to that long have run before the picture is taken.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                    settle();
                    save(activity, new File(dir, step + "-" + screen.getSimpleName() + ".png"));
                    break;
                }
                // step grows only here, so MainActivity takes the next number: with two screens
                // before it, the files are 1-…, 2-… and 3-MainActivity.png.
                save(activity, new File(dir, step++ + "-" + screen.getSimpleName() + ".png"));
                if (screen == IntroActivity.class) {
                    // The intro opens its next screen only after this click, so without it the
                    // poll below would run into the deadline.
                    activity.findViewById(R.id.intro_start).performClick();
                }
                Intent next;
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // followed once; null means none has been started yet.
                while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
                    if (System.currentTimeMillis() > end) {
                        throw new AssertionError(screen.getSimpleName() + " opened no next screen within 60 s");
                    }
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                intent = next;
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen take the answers that have already arrived. */
    private static void settle() throws InterruptedException {
        // 25 rounds of idle plus a 20 ms sleep give about half a second of real time for answers
        // to arrive and be handled on the main looper.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void save(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        // createBitmap throws if the laid-out decor view has a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
