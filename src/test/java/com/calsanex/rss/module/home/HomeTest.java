/*
 * Drives the home screen against the server's data. It covers the start-up state (status,
 * bookmarks, favourite papers and the announcement dialog), the category tabs and their pages, the
 * drawer buttons and paper taps, and the reload on resume. tab() reads a tab title from the first
 * child of the indicator view, which holds one child per tab. Assertions read static AppState
 * fields that the app fills, so they reflect the most recent start.
 */
package com.calsanex.rss.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.model.FeedItem;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;
import com.calsanex.rss.module.lookup.ui.LookupActivity;
import com.calsanex.rss.module.paper.ui.DownloadPaperActivity;
import com.calsanex.rss.module.paper.ui.PaperActivity;
import com.calsanex.rss.module.setting.ui.SettingActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() throws Exception {
        // Tab titles, papers and announcements all come from the server, so it is started before
        // any test of the class.
        StandInServer.startOnce();
    }

    private static String tab(MainFragmentActivity home, int index) {
        // The indicator's first child is the strip with one view per tab: index 0 is the
        // favourites tab, and the category tabs follow in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0);
        return ((TextView) tabs.getChildAt(index).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void startShowsTheFavouritePapersAndTheCategoryTabs() {
        MainFragmentActivity home = Waiting.startHome();

        assertTrue(AppState.status.getStatus().startsWith("TK"));
        // The announcement dialog is found by its fragment tag, and the FeedItem it shows sits in
        // its "data" serializable argument.
        DialogFragment announcement = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ANNOUNCEMENT");
        assertEquals("Maintenance on Sunday", ((FeedItem) announcement.getArguments().getSerializable("data")).getLink());
        assertEquals(3, AppState.bookmarks.size());
        assertEquals("FAVOURITES", tab(home, 0));
        assertEquals("TOP STORIES", tab(home, 1));
        assertEquals("TECHNOLOGY", tab(home, 2));
        assertEquals(3, AppState.articles.size());
        // The first favourite paper's summary holds the paper name, and its link holds that
        // paper's latest headline.
        Article2 herald = (Article2) AppState.articles.get(0);
        assertEquals("Morning Herald", herald.getSummary());
        assertEquals("Harbour update 25", herald.getLink());

        // On a second start the dialog shows a different announcement, while the favourites and
        // tabs stay the same.
        home.finish();
        MainFragmentActivity again = Waiting.startHome();
        DialogFragment notice = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("ANNOUNCEMENT");
        assertEquals("A new version is out", ((FeedItem) notice.getArguments().getSerializable("data")).getLink());
        assertEquals(3, AppState.articles.size());
        assertEquals("TOP STORIES", tab(again, 1));
    }

    @Test
    public void aCategoryTabListsItsArticlesNewestFirst() {
        MainFragmentActivity home = Waiting.startHome();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0);
        // Tapping the tab at index 2 must move the pager to page 2 and set AppState.currentPath to
        // that category's name.
        tabs.getChildAt(2).performClick();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Technology", AppState.currentPath);

        PageFragment page = (PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // The page's adapter fills after the tab is shown, so the test waits for more than one
        // article; newest first means "Satellite news" comes before "Chip plant news".
        Waiting.until(() -> page.adapter != null && ((BaseAdapter) page.adapter).getCount() > 1);
        BaseAdapter articles = (BaseAdapter) page.adapter;
        assertEquals("Satellite news", ((Article) articles.getItem(0)).getTitle());
        assertEquals("Chip plant news", ((Article) articles.getItem(1)).getTitle());
    }

    @Test
    public void theDrawerOpensAPaperAndTheOtherScreens() {
        MainFragmentActivity home = Waiting.startHome();
        Waiting.openDrawer(home.findViewById(R.id.drawer_layout));
        GridView papers = (GridView) home.findViewById(R.id.gridview);
        assertEquals(3, papers.getCount());

        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // screen started by the button just pressed.
        home.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnLookup).performClick();
        assertEquals(LookupActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnDownload).performClick();
        assertEquals(DownloadPaperActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Tapping a paper starts PaperActivity only after its data loads. peekNextStartedActivity
        // waits for the intent without removing it, so the following getNextStartedActivity still
        // finds it.
        papers.performItemClick(papers.getChildAt(1), 1, 0);
        Waiting.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent paper = shadowOf(home).getNextStartedActivity();
        assertEquals(PaperActivity.class.getName(), paper.getComponent().getClassName());
        // With favourites 1, 2 and 3 in order, place 1 is the paper whose id is 2.
        assertEquals(2, paper.getIntExtra("PaperID", 0));
        assertEquals("City Times", AppState.currentUrl);
        assertEquals(2, AppState.entries.size());
    }

    @Test
    public void comingBackToTheAppReloadsTheCategoryVersions() {
        MainFragmentActivity home = Waiting.startHome();
        SortedEntry topStories = (SortedEntry) AppState.history.get(0);
        // The first history entry's sort order is set to 0 so that only a reload can set it back
        // to 3. Waiting for 3 after pause and resume shows the resume triggered that reload.
        topStories.setSortOrder(0);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        Waiting.until(() -> topStories.getSortOrder() == 3);
    }
}
