package com.calsanex.rss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calsanex.rss.model.AppState;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;
import com.calsanex.rss.module.paper.ui.PaperActivity;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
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

    /**
     * Runs the main looper for a while, for loads that report nothing one can wait on. Its clock
     * moves on too, so that layout frames come.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the loads that earlier tests started have ended and reported, so that none
     * reports into the state of the next start. A load that a report starts is waited for too.
     */
    public static void loadsEnded() {
        ThreadPoolExecutor loads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            until(() -> loads.getActiveCount() == 0);
            settle(50);
        } while (loads.getActiveCount() > 0);
    }

    /** The first view of this type in the tree, depth first. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Starts the app at its home screen, with the state of a fresh process, and lets its loads
     * finish.
     */
    public static MainFragmentActivity startHome() {
        loadsEnded();
        AppState.clearAll();
        AppState.entries.clear();
        MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        until(() -> home.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        settle(300);
        return home;
    }

    /**
     * Opens a drawer as a swipe does. Robolectric draws no frames by itself, so they are drawn
     * here until the drawer's slide has ended.
     */
    public static void openDrawer(View drawerLayout) {
        DrawerLayout drawer = (DrawerLayout) drawerLayout;
        drawer.openDrawer(Gravity.START);
        Canvas frame = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(Gravity.START); i++) {
            drawer.getRootView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the drawer opens", drawer.isDrawerOpen(Gravity.START));
    }

    /**
     * Starts the app, then opens the paper at this place of the home drawer as a tap there does.
     */
    public static PaperActivity openPaper(int place) {
        MainFragmentActivity home = startHome();
        openDrawer(home.findViewById(R.id.drawer_layout));
        GridView papers = (GridView) home.findViewById(R.id.gridview);
        papers.performItemClick(papers.getChildAt(place), place, 0);
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle(300);
        return paper;
    }
}
