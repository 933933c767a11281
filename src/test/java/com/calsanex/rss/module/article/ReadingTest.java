/*
 * Drives the reading screens under Robolectric: a paper opened from the home drawer with its
 * category tabs and lists, and the loading of older articles. It also covers the article pager
 * with its drawer and menu, version refresh through PaperStateLoader, the picture slide show and
 * the video player. Robolectric only records the activities it starts, so each test builds the
 * next screen from the recorded intent. The helpers page and webView wait until the pager's
 * fragments have an adapter or a view. Static state in AppState and AppSettings links the screens,
 * and the tests read it directly.
 */
package com.calsanex.rss.module.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.component.articlelist.ArticleListAdapter;
import com.calsanex.rss.component.list.ListAdapterBase;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.module.article.ui.ArticleActivity;
import com.calsanex.rss.module.article.ui.PlayVideoActivity;
import com.calsanex.rss.module.article.ui.SlideImagesActivity;
import com.calsanex.rss.module.paper.task.PaperStateLoader;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.util.settings.AppSettings;
import com.calsanex.rss.module.paper.ui.PaperActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startOnce();
    }

    private static BaseAdapter page(PaperActivity paper, int index) {
        PageFragment page = (PageFragment) ((FragmentPagerAdapter) ((ViewPager) paper.findViewById(R.id.viewpager)).getAdapter()).getItem(index);
        // The World list holds 20 articles plus the Button at row 20 that loads more. A count
        // above 1 therefore means the first load has added rows.
        Waiting.until(() -> page.adapter != null && ((BaseAdapter) page.adapter).getCount() > 1);
        return (BaseAdapter) page.adapter;
    }

    /** The web view of the article page at this place, once the pager has made it. */
    private static WebView webView(ArticleActivity article, int place) {
        ViewPager pager = (ViewPager) article.findViewById(R.id.viewPager);
        // The fragment has no view until the pager creates it, and the page's WebView is the first
        // child of that view.
        Waiting.until(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(place).getView() != null);
        return (WebView) ((ViewGroup) ((FragmentPagerAdapter) pager.getAdapter()).getItem(place).getView()).getChildAt(0);
    }

    @Test
    public void aPaperShowsItsCategoriesAndTheirArticles() {
        PaperActivity paper = Waiting.openPaper(0);
        assertEquals("Morning Herald", ((TextView) paper.findViewById(R.id.paper_name)).getText().toString());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) paper.findViewById(R.id.indicator)).getChildAt(0);
        // Two categories give two tabs, and their titles are shown in capitals.
        assertEquals(2, tabs.getChildCount());
        assertEquals("WORLD", ((TextView) tabs.getChildAt(0).findViewById(R.id.title)).getText().toString());

        BaseAdapter world = page(paper, 0);
        assertEquals(21, world.getCount());
        // The list is newest first, so it opens with "Harbour update 25".
        assertEquals("Harbour update 25", ((Article) world.getItem(0)).getTitle());

        // Tapping the second tab brings page 1 into use, and page() then waits for its rows.
        tabs.getChildAt(1).performClick();
        BaseAdapter business = page(paper, 1);
        assertEquals("Exports news", ((Article) business.getItem(0)).getTitle());
    }

    /** Numbers and dates in the requests keep ASCII digits whatever the device's language. */
    @Test
    @Config(qualifiers = "fa")
    public void aPaperLoadsItsArticlesUnderALanguageWithOtherDigits() {
        // Under a Persian locale, default number formatting uses non-ASCII digits, yet the
        // load-more click still has to add five rows.
        BaseAdapter world = page(Waiting.openPaper(0), 0);
        ((Button) world.getView(20, null, null)).performClick();
        // That makes 26 rows: 25 articles and the Button.
        Waiting.until(() -> world.getCount() == 26);
    }

    @Test
    public void addMoreLoadsTheArticlesBeforeTheLastOne() {
        PaperActivity paper = Waiting.openPaper(0);
        BaseAdapter world = page(paper, 0);
        ((Button) world.getView(20, null, null)).performClick();
        Waiting.until(() -> world.getCount() == 26);
        // The five older articles follow the first twenty, down to the oldest, "Summit update 1",
        // at row 24.
        assertEquals("Harbour update 5", ((Article) world.getItem(20)).getTitle());
        assertEquals("Summit update 1", ((Article) world.getItem(24)).getTitle());
    }

    @Test
    public void anArticleShowsItsPageAndTheDrawerJumpsBetweenArticles() {
        PaperActivity paper = Waiting.openPaper(0);
        BaseAdapter world = page(paper, 0);
        ((ListAdapterBase) world).openArticle(1);
        // openArticle(1) only records the intent, and the article screen is built from it below.
        Intent open = shadowOf(paper).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("ArticleID", -1));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
        // The pager opens at place 1, the article that was tapped.
        WebView page = webView(article, 1);
        Waiting.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>Storm update 24</h1>"));
        // The page's CSS carries the light theme's colors from AppSettings.getBackgroundColor and
        // getFontColor.
        assertTrue(html, html.contains("background:#FFFFFF;color:#222222;"));

        ListView drawer = Waiting.first(article.findViewById(R.id.drawer_gallery), ListView.class);
        ((ViewPager) article.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The drawer's selection follows only after the looper has run the page change.
        Waiting.settle(100);
        assertEquals("the first swipe marks its article", 2, drawer.getSelectedItemPosition());

        // The drawer lists the 20 articles and leaves out the load-more row.
        assertEquals(20, drawer.getCount());
        drawer.performItemClick(drawer.getAdapter().getView(5, null, drawer), 5, 0);
        // A tap on drawer row 5 moves the pager to place 5, whose page holds "Canal update 20".
        // Place 0 is update 25 and each later place counts one lower.
        assertEquals(5, ((ViewPager) article.findViewById(R.id.viewPager)).getCurrentItem());
        WebView fifth = webView(article, 5);
        Waiting.until(() -> shadowOf(fifth).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(fifth).getLastLoadDataWithBaseURL().data.contains("<h1>Canal update 20</h1>"));
    }

    @Test
    public void theLastArticleLoadsTheOlderOnes() {
        PaperActivity paper = Waiting.openPaper(0);
        ((ListAdapterBase) page(paper, 0)).openArticle(19);
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(paper).getNextStartedActivity()).setup().get();
        // Opening the last of the 20 loads the five older ones into AppState.pending, and the
        // drawer then shows all 25.
        Waiting.until(() -> AppState.pending.size() == 25);
        ListView drawer = Waiting.first(article.findViewById(R.id.drawer_gallery), ListView.class);
        assertEquals(25, drawer.getCount());
        assertEquals("Summit update 1", ((Article) AppState.pending.get(24)).getTitle());
    }

    @Test
    public void anArticleScreenOpenedWithNoListLoadsTheCategorysLatestArticles() {
        // Loads from earlier tests are awaited first, so none refills pending after it is cleared.
        // With only a CategoryID and no list, the screen loads the newest articles of category
        // 101.
        Waiting.loadsEnded();
        AppState.pending.clear();
        Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("CategoryID", 101)).setup();
        Waiting.until(() -> AppState.pending.size() > 0);
        assertEquals("Harbour update 25", ((Article) AppState.pending.get(0)).getTitle());
    }

    @Test
    public void theMenuSizesTheTextSharesAndShowsThePictures() {
        PaperActivity paper = Waiting.openPaper(0);
        ((ListAdapterBase) page(paper, 0)).openArticle(0);
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(paper).getNextStartedActivity()).setup().get();
        WebView page = webView(article, 0);

        // With text zoom, each menu step is 10. Item 0 raises 100 to 110 and item 1 twice lowers
        // it to 90. The value goes to the WebView and is saved under "fontSize" in the "settings"
        // preferences that AppSettings uses.
        shadowOf(article).clickMenuItem(0);
        assertEquals(110, AppSettings.getFontSize());
        assertEquals(110, page.getSettings().getTextZoom());
        shadowOf(article).clickMenuItem(1);
        shadowOf(article).clickMenuItem(1);
        assertEquals(90, page.getSettings().getTextZoom());
        assertEquals(90, article.getSharedPreferences("settings", 0).getInt("fontSize", 0));

        shadowOf(article).clickMenuItem(2);
        // Item 2 starts a chooser whose wrapped intent carries the title as the subject. Its text
        // is the summary, then CRLF, then the article link.
        Intent share = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Harbour update 25", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Short summary of harbour update 25.\r\nhttp://content.example/article.ashx?UUID=a1025",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(article).clickMenuItem(3);
        Intent pictures = shadowOf(article).getNextStartedActivity();
        // Item 3 opens the slide show with the article's UUID and its image count of 2.
        assertEquals("a1025", pictures.getStringExtra("args_article_uuid"));
        assertEquals(2, pictures.getIntExtra("ARGS_NUMBER_IMAGE", 0));
    }

    @Test
    public void newerVersionsAreFetchedWhenTheServerIsAhead() {
        CoreApp.getPaths().createDirectories();
        AppState.entries.clear();
        // World's stored sort order of 20 is below the server's 25, while Business's 3 is not, so
        // only World is expected to move up.
        AppState.entries.add(new SortedEntry(101, "World", 20));
        AppState.entries.add(new SortedEntry(102, "Business", 3));
        AtomicReference<ResultStatus> state = new AtomicReference<>();
        PaperStateLoader loader = new PaperStateLoader(1);
        loader.setListener(state::set);
        loader.execute(new Void[0]);
        Waiting.until(() -> state.get() != null);
        assertEquals(25, AppState.entries.get(0).getSortOrder());
        assertEquals(3, AppState.entries.get(1).getSortOrder());

        ArticleListAdapter world = new ArticleListAdapter(Robolectric.setupActivity(Activity.class), 0);
        world.loadCurrentCategory();
        Waiting.until(() -> world.getCount() > 1);
        // There are six rows: the five articles with versions 25 down to 21, then one more row.
        // The entry's count follows to 25.
        assertEquals(6, world.getCount());
        assertEquals(25, ((Article) world.getItem(0)).getVersion());
        assertEquals(21, ((Article) world.getItem(4)).getVersion());
        assertEquals(25, AppState.entries.get(0).getCount());
    }

    @Test
    public void theSlideShowShowsTheArticlesPicturesAndSavesOne() {
        Intent open = new Intent().putExtra("args_article_uuid", "a1025").putExtra("ARGS_NUMBER_IMAGE", 2);
        SlideImagesActivity slides = Robolectric.buildActivity(SlideImagesActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) slides.findViewById(R.id.viewpager);
        Fragment second = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // The image URLs arrive only after the slide show loads the list for a1025, so the second
        // page's argument starts empty.
        Waiting.until(() -> second.getArguments().getString("arg_image_url").length() > 0);
        assertEquals("http://content.example/image.ashx?Name=photo-2", second.getArguments().getString("arg_image_url"));
        // The title shows the place and the total, and it follows the pager.
        assertEquals("1/2", slides.getTitle().toString());
        pager.setCurrentItem(1);
        assertEquals("2/2", slides.getTitle().toString());

        // The picture is awaited on screen and storage is marked mounted. The save is then
        // expected to leave exactly one file in the public Pictures directory.
        ImageView shown = Waiting.first(second.getView(), ImageView.class);
        Waiting.until(() -> shown.getDrawable() != null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(slides).clickMenuItem(0);
        assertEquals(slides.getString(R.string.save_image_success), ShadowToast.getTextOfLatestToast());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(1, pictures.listFiles().length);
    }

    @Test
    public void aVideoPlaysItsLinksOneAfterAnother() {
        // The extra holds the links in the order they play.
        Intent open = new Intent().putExtra("____VIDEO_LINK", new String[] {"http://feeds.example/video.ashx?ID=a", "http://feeds.example/video.ashx?ID=b"});
        PlayVideoActivity video = Robolectric.buildActivity(PlayVideoActivity.class, open).setup().get();
        VideoView view = (VideoView) video.findViewById(R.id.videoview);
        assertEquals("http://feeds.example/video.ashx?ID=a", shadowOf(view).getVideoURIString());
        // Firing the completion listener by hand ends the first video, and the next link is then
        // set.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals("http://feeds.example/video.ashx?ID=b", shadowOf(view).getVideoURIString());
    }
}
