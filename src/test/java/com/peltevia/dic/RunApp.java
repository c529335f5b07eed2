/*
 * Drives the app from launch under Robolectric, screen by screen, and records what each screen
 * shows. run builds the launcher activity and confirms its dialog. It then waits for the current
 * activity to start another and builds that one from the started intent, until waitFor gives up
 * with an AssertionError and the loop ends. Each screen, and any dialog still showing, goes
 * through show: print writes its visible texts and list sizes, and save writes a numbered PNG. The
 * shot counter numbers the PNGs in capture order.
 */
package com.peltevia.dic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peltevia.dic.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run: starts the app under Robolectric as Android would (DictionaryApplication, then
 * SplashActivity from the launcher) against the stand-in server, taps OK on the privacy dialog,
 * follows every activity the app starts until it rests, prints what each screen shows and saves a
 * PNG of it under target/screens. Left out of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {
    /**
     * Relative to the working directory; mkdirs keeps existing files, so an earlier PNG with the
     * same number and name is overwritten.
     */
    private final File screens = new File("target/screens");
    /**
     * Shared by every save call in the run, so file names follow capture order, e.g.
     * 1-SplashActivity.png, then 2-SplashActivity-dialog.png if a dialog is up.
     */
    private int shot;

    @Test
    public void run() throws IOException, InterruptedException {
        screens.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume and makes the window visible, so the splash screen
        // is laid out before it is shown and its dialog read.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        show(activity);
        // Taps the positive button of the newest dialog before waiting for the next screen.
        clickDialog(ShadowDialog.getLatestDialog(), true);
        while (true) {
            // A one-element array, because the lambda below can only write into an effectively
            // final local; the started intent comes out through it.
            Intent[] next = new Intent[1];
            try {
                // activity is reassigned each round, so the lambda captures this final copy
                // instead.
                Activity current = activity;
                waitFor("the next screen", () -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            } catch (AssertionError rested) {
                // No activity was started within waitFor's limit: the app has come to rest and the
                // run ends normally.
                break;
            }
            // Each new screen is built from the exact started intent, so its extras reach it;
            // earlier activities are neither paused nor destroyed here.
            activity = Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
            settle();
            show(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent's component carries the class name; the cast is unchecked, hence the
            // annotation on the method. A name that cannot be loaded becomes an
            // IllegalStateException and stops the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets pictures load and delayed messages run: two seconds of real and looper time. */
    private static void settle() throws InterruptedException {
        // Each round advances the main looper by 100 ms and also sleeps 100 ms, so work running on
        // other threads has real time to finish and post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private void show(Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView());
        save(activity.getWindow().getDecorView(), name);
        // The latest dialog may belong to an earlier screen, so only one still showing is printed
        // and saved, under this screen's name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private static void print(View root) {
        for (View view : viewsOf(root, View.class)) {
            // isShown also checks the ancestors, so text inside a hidden or GONE layout is not
            // printed.
            if (!view.isShown()) {
                continue;
            }
            // An empty TextView falls through to the list checks, matches neither and prints
            // nothing.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("text: " + ((TextView) view).getText());
            } else if (view instanceof RecyclerView) {
                System.out.println("list: " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
            } else if (view instanceof AdapterView) {
                System.out.println("list: " + ((AdapterView<?>) view).getCount() + " rows");
            }
        }
    }

    private void save(View root, String name) throws IOException {
        // The root must already have a non-zero size from layout, since createBitmap rejects a
        // zero width or height; the NATIVE graphics mode makes draw put real pixels on the canvas.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, (++shot) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
