/*
 * Runs the app for inspection: starts a ConfigServer from the resource config, points ut at it and
 * launches the package's launcher activity the way Android would. It then runs the main looper for
 * 3 s of clock, prints every visible text of the activity and of any showing dialog, and drains
 * and prints the queue of started activities. Finally it renders the screen to a PNG. Native
 * graphics mode makes drawing produce real pixels for the image. The static helpers run, print,
 * texts and png hold the steps and can be called on their own.
 */
package com.mi.mobilead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.adsdk.p.p.p.ut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.server.ConfigServer;

/**
 * The README's start command: the config server stand-in on loopback, then MyApp and the launcher activity as
 * Android starts them; prints each activity started and the texts on its screen, writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer(new File("src/test/resources/config.json")).start();
        ut.serverUrl = server.url();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName() + ", config server: " + server.url());
            // The launcher is resolved from the manifest, so the run follows whatever activity is
            // declared as the launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // asSubclass throws ClassCastException when the declared class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            run(3000);
            print(activity);
            Intent next;
            // Each call removes one intent, so the loop prints every started activity once and
            // leaves the queue empty.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                System.out.println("started: " + next.getComponent());
            }
            png(activity, new File("target/start.png"));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for about `millis` ms of clock, letting background requests answer. */
    static void run(long millis) throws InterruptedException {
        // The clock advances in 100 ms steps, rounding up. A millis of 3000 gives 30 rounds, which
        // is 3 s of clock and about 600 ms of real sleep, while 250 gives 3 rounds and 300 ms of
        // clock.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void print(Activity activity) {
        System.out.println("activity: " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            texts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * A depth-first walk that prints only non-empty TextView texts. A view that is not VISIBLE is
     * skipped together with all its children, and the indent stays the same at every depth.
     */
    static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1, since createBitmap rejects a zero width or height
        // from a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // Centers the dialog on the activity. A 1080×1920 root with a 900×600 dialog shifts
            // the canvas by (90, 660).
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // mkdirs creates the target directory when missing; its result is ignored, and a failure
        // shows up when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
