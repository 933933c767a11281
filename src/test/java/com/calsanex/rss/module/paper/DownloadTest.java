/*
 * Checks the paper download screen, reached from the home screen's download button. The first test
 * checks that a checked paper is saved to disk and can then be read with the server stopped. The
 * second checks that pressing download with nothing checked is refused. StandInServer.startOnce is
 * called before the class and again after each test, because the first test stops the server.
 */
package com.calsanex.rss.module.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;
import com.calsanex.rss.module.paper.ui.DownloadPaperActivity;
import com.calsanex.rss.module.paper.ui.PaperActivity;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startOnce();
    }

    @After
    public void serverBack() throws Exception {
        StandInServer.startOnce();
    }

    /**
     * Builds the download screen from the intent that the home screen's download button started.
     */
    private static DownloadPaperActivity openDownloads() {
        MainFragmentActivity home = Waiting.startHome();
        home.findViewById(R.id.btnDownload).performClick();
        return Robolectric.buildActivity(DownloadPaperActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aDownloadedPaperReadsFromDiskWithoutTheServer() throws Exception {
        DownloadPaperActivity downloads = openDownloads();
        ListView papers = (ListView) downloads.findViewById(R.id.listview);
        assertEquals(3, papers.getCount());
        ((CheckBox) papers.getAdapter().getView(2, null, papers).findViewById(R.id.chkIsNoDownloadThumb)).performClick();
        // The third row's checkbox is the only one clicked, and that is enough for menu item 0 to
        // start a download, unlike in downloadingNothingIsRefused. executePendingTransactions
        // commits the pending fragment transaction at once, so PROGRESS_DOWNLOAD can be found
        // straight away.
        shadowOf(downloads).clickMenuItem(0);
        downloads.getSupportFragmentManager().executePendingTransactions();
        assertTrue(downloads.getSupportFragmentManager().findFragmentByTag("PROGRESS_DOWNLOAD") != null);
        Waiting.until(() -> downloads.getString(R.string.download_paper_success).equals(ShadowToast.getTextOfLatestToast()));
        // Category 3 and article 301 are expected at the paths that CoreApp.getPaths gives.
        assertTrue(new File(CoreApp.getPaths().getCategoryFile(3)).exists());
        assertTrue(new File(CoreApp.getPaths().getArticleFile(301)).exists());

        // With the server stopped, paper 2 still opens. AppState holds two entries, and the first
        // page's article list fills with the expected first title.
        StandInServer.stop();
        PaperActivity paper = Waiting.openPaper(2);
        assertEquals(2, AppState.entries.size());
        PageFragment football = (PageFragment) ((FragmentPagerAdapter) ((ViewPager) paper.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        Waiting.until(() -> football.adapter != null && ((BaseAdapter) football.adapter).getCount() > 1);
        assertEquals("Transfer news", ((Article) ((BaseAdapter) football.adapter).getItem(0)).getTitle());
    }

    @Test
    public void downloadingNothingIsRefused() {
        DownloadPaperActivity downloads = openDownloads();
        // No checkbox is clicked here. Menu item 0 is expected to show the no-paper toast and to
        // add no progress fragment.
        shadowOf(downloads).clickMenuItem(0);
        assertEquals(downloads.getString(R.string.error_no_paper_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(null, downloads.getSupportFragmentManager().findFragmentByTag("PROGRESS_DOWNLOAD"));
    }
}
