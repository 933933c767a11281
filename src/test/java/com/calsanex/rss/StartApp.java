/*
 * One Robolectric test takes the home activity through create, start and resume, and pumps the
 * main looper through Waiting until the shared AppState holds articles. It then lays out the decor
 * view and draws it into a bitmap. print walks that view tree depth first, adding one space of
 * indent per level.
 */
package com.calsanex.rss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsanex.rss.model.AppState;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start command (README): the stand-in server, then the app as Android starts it, on a phone.
 * It writes a screenshot of the home screen to target/home.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.startOnce();
        MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // Both checks are needed, because a hidden progress view alone does not show that
        // AppState.articles has entries.
        Waiting.until(() -> home.findViewById(R.id.progress_view).getVisibility() == View.GONE && AppState.articles.size() > 0);
        // Loads that report nothing get a second to finish. until(() -> true) skips its loop and
        // only runs settle(0), which is one short idle and a final drain of the looper.
        Thread.sleep(1000);
        Waiting.until(() -> true);

        View screen = home.getWindow().getDecorView();
        // Measuring and laying out exactly at the window's own size gives every view its bounds
        // before draw. The qualifiers make that 360 by 640 dp at density 2.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        print(screen, "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and buttons are TextViews, so their labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
