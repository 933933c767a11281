package com.calsanex.rss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calsanex.rss.model.AppState;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Lets the main looper run until the work that the app started in the background has reported.
 */
public final class Waiting {

    private Waiting() {
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle(20);
        }
        settle(0);
    }

    /** Runs the main looper for a while, for loads that report nothing one can wait on. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app at its home screen, with the state of a fresh process, and lets its loads
     * finish.
     */
    public static MainFragmentActivity startHome() {
        AppState.clearAll();
        AppState.entries.clear();
        MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        until(() -> home.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        settle(300);
        return home;
    }
}
