/*
 * Checks HtmlLoader's two caches and its task bookkeeping: the in-memory htmlCache, a cache file
 * per article key, and pendingTasks, keyed by article, which a download leaves when it ends.
 */
package com.calsanex.rss.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.calsanex.rss.Waiting;
import com.calsanex.rss.coreapp.CoreApp;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HtmlLoaderTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startOnce();
    }

    @Test
    public void aSecondOpeningReadsTheDecodedPageFromItsCacheFile() throws Exception {
        CoreApp.getPaths().createDirectories();
        Activity activity = Robolectric.setupActivity(Activity.class);
        String path = CoreApp.getPaths().getArticleFileByKey("a1030");
        WebView first = new WebView(activity);
        HtmlLoader.loadHtml("a1030", "http://content.example/article.ashx?UUID=a1030", path, first);
        // Showing the page and writing its file are separate steps, so the test waits for both;
        // settle(200) then lets the task finish.
        Waiting.until(() -> shadowOf(first).getLastLoadDataWithBaseURL() != null && new File(path).length() > 0);
        Waiting.settle(200);
        String shown = shadowOf(first).getLastLoadDataWithBaseURL().data;
        // The file is expected to hold the decoded HTML text.
        assertTrue(new String(Files.readAllBytes(new File(path).toPath()), "utf-8").startsWith("<html>"));

        HtmlLoader.htmlCache.evictAll();
        WebView second = new WebView(activity);
        // The memory cache is empty and the URL is UUID=gone. The check comes straight after the
        // call with no waiting, so a match proves the page came from the file at once.
        HtmlLoader.loadHtml("a1030", "http://content.example/article.ashx?UUID=gone", path, second);
        assertEquals(shown, shadowOf(second).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aPageShownFromMemoryIsNotReplacedByTheViewsEarlierDownload() {
        CoreApp.getPaths().createDirectories();
        WebView view = new WebView(Robolectric.setupActivity(Activity.class));
        HtmlLoader.loadHtml("a1031", "http://content.example/article.ashx?UUID=a1031", CoreApp.getPaths().getArticleFileByKey("a1031"), view);
        HtmlLoader.htmlCache.put("b", "<p>B</p>");
        // Key "b" is already in htmlCache, so it is shown at once with no URL or path.
        HtmlLoader.loadHtml("b", null, null, view);
        // Once the a1031 download has ended, the view must still show B and not that older page.
        Waiting.until(() -> !HtmlLoader.pendingTasks.containsKey("a1031"));
        assertEquals("<p>B</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
    }
}
