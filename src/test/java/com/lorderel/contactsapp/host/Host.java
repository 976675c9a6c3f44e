package com.lorderel.contactsapp.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.stubserver.StubBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part, as Android would: starts the launcher activity the manifest names, then
 * each activity the app starts; reads what a screen shows and draws it to a PNG.
 */
public final class Host {
    private Host() {
    }

    private static StubBackend backend;

    /**
     * The stand-in backend, started once for the JVM before the first Application (the app reads
     * its base URLs once per process).
     */
    public static synchronized StubBackend backend() {
        if (backend == null) {
            try {
                backend = StubBackend.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The MAIN/LAUNCHER activity of the manifest, created, started and resumed. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app(), found.get(0).activityInfo.name);
        return start(main);
    }

    /**
     * Creates, starts and resumes the activity. As on a device, the screen draws its first frame
     * (its options menu built) before any answer of the backend arrives: the stand-in's answers
     * are held till then, unless a test holds them itself.
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        StubBackend b = backend();
        CountDownLatch held = b.gate == null ? new CountDownLatch(1) : null;
        if (held != null) {
            b.gate = held;
        }
        ActivityController<? extends Activity> c;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            c = Robolectric.buildActivity(type, intent);
            c.setup();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the first frames: laid out, menu built
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            if (held != null) {
                b.gate = null;
                held.countDown();
            }
        }
        idle(0);
        return c.get();
    }

    /** Lets the main looper run for the given time (a frame at least), and background work settle. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + Math.max(millis, 200);
        do {
            ShadowLooper.idleMainLooper(Math.max(16, Math.min(millis, 100)), TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Lets the main looper run until the condition holds, as {@link #idle} does, for up to the given
     * time (a loaded machine answers later than an idle one); returns whether it held. A condition
     * that throws (its view not there yet) does not hold.
     */
    public static boolean idleUntil(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(100);
        }
        return true;
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException | AssertionError e) {
            return false;
        }
    }

    /**
     * The next activity the app asked to start, or null; waits for it up to the given time, and
     * 15 s at least unless 0 (a loaded machine starts it later).
     */
    public static Intent nextStarted(long waitMillis) {
        long end = System.currentTimeMillis() + (waitMillis > 0 ? Math.max(waitMillis, 15000) : 0);
        while (true) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            idle(100);
        }
    }

    /** Whether the whole view lies on the screen, cut neither by its parents nor by the window. */
    public static boolean wholeOnScreen(View v) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight();
    }

    /** The texts of the visible TextViews (buttons and inputs included), in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
