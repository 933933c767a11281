/*
 * Hosts the article pager and a side drawer of articles, both reading the shared AppState.pending
 * list. The drawer reports picks and near-end scrolling through ArticleDrawerListener. A pick
 * moves the pager, and onLoadMore starts a FeedTask or NetworkFeedTask whose ArticleFetchCallback
 * appends results and refreshes both views. The options menu changes the saved font size, shares
 * the current article or opens its slideshow. The list is capped at 100 articles and cleared when
 * the activity is destroyed.
 */
package com.calsanex.rss.module.article.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.loader.FeedTask;
import com.calsanex.rss.loader.NetworkFeedTask;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.module.article.ui.pager.ArticlePagerController;
import com.calsanex.rss.util.ImageDefaults;
import com.calsanex.rss.util.settings.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ArticleActivity extends BaseActivity implements ArticleDrawerListener {
    private int articleId;
    private int categoryId;

    ArticlePagerController articleAdapter;
    ArticleDrawerFragment drawerFragment;
    private DrawerLayout drawerLayout;
    /**
     * At most one feed load is kept: a running task is cancelled before a new one replaces it.
     */
    protected FeedTask loadTask;
    private boolean isCategoryIndex = false;
    /**
     * Set when a load starts and cleared by ArticleFetchCallback, so overlapping requests from the
     * drawer are ignored.
     */
    protected boolean loadingMore = false;

    private void refreshArticleView() {
        // Let article view refresh itself
        articleAdapter.loadNearbyPages();
    }

    public void openSlideshow(Article article) {
        Intent intent = new Intent(this, SlideImagesActivity.class);
        // SlideImagesActivity reads these two extras and shows nothing when the uuid is empty or
        // the count is 0.
        intent.putExtra("args_article_uuid", article.getUuid());
        intent.putExtra("ARGS_NUMBER_IMAGE", article.getNumberOfImage());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Index into AppState.pending; the bounds checks below cover a page with no loaded
        // article.
        int selectedIndex = articleAdapter.getCurrentPage();
        switch (item.getItemId()) {
        // Item ids 0 to 3 are the ones added in onPrepareOptionsMenu.
        case 0:
            // Increase font
            increaseFont();
            break;
        case 1:
            // Decrease font
            decreaseFont();
            break;
        case 2:
            // Share article
            if (selectedIndex >= 0 && selectedIndex < AppState.pending.size()) {
                shareArticle((Article) AppState.pending.get(selectedIndex));
            }
            break;
        case 3:
            // Show image slideshow
            if (selectedIndex >= 0 && selectedIndex < AppState.pending.size()) {
                openSlideshow((Article) AppState.pending.get(selectedIndex));
            }
            break;
                
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void selectArticle(int pos) {
        // Rebuilds the menu so the slideshow item matches the newly selected article.
        supportInvalidateOptionsMenu();
        drawerFragment.selectItem(pos);
    }

    public void shareArticle(Article article) {
        Intent getRateIntent = new Intent(android.content.Intent.ACTION_SEND);
        getRateIntent.setType("text/plain");
        getRateIntent.putExtra(Intent.EXTRA_SUBJECT, article.getTitle());
        // The body is the short content, a CRLF, then the article link.
        getRateIntent.putExtra(Intent.EXTRA_TEXT, article.getShortContent() + "\r\n" + article.getLink());
        startActivity(Intent.createChooser(getRateIntent, "Share"));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Add font bigger and smaller
        menu.clear();
        // The menu is cleared above because this runs each time the menu is prepared; the ids here
        // must match onOptionsItemSelected.
        menu.add(0, 0, 0, R.string.increase_font).setIcon(R.drawable.ic_increase_font_black).setShowAsAction(1);
        menu.add(0, 1, 0, R.string.decrease_font).setIcon(R.drawable.ic_decrease_font_black).setShowAsAction(1);
        menu.add(0, 2, 0, R.string.share).setIcon(R.drawable.ic_share_black).setShowAsAction(2);

        int selectedIndex = articleAdapter.getCurrentPage();
        if (selectedIndex >= 0 && selectedIndex < AppState.pending.size()) {
            // Show gallery button if has images
            Article article = (Article) AppState.pending.get(selectedIndex);
            if (null != article && article.getNumberOfImage() > 0) {
                // Id 3 is added only when the current article has at least one image, so the
                // slideshow action appears only for such articles.
                menu.add(0, 3, 0, R.string.slide_images).setIcon(R.drawable.ic_content_picture_black).setShowAsAction(2);
            }
        }

        return true;
    }

    @Override
    public void onArticleSelected(int position) {
        if (null != drawerLayout) {
            // Closes the drawer before paging so the chosen article is in view.
            drawerLayout.closeDrawers();
        }
        articleAdapter.setCurrentPage(position);
    }

    public void changeFontSize(boolean isIncrease) {
        // Get current font size
        int cur = AppSettings.getFontSize();
        int minus = 10;
        if (!ImageDefaults.textZoomSupported) {
            minus = ImageDefaults.getFontStep(AppSettings.getFontSize(), isIncrease);
        }
        cur = isIncrease ? cur + minus : cur - minus;
        AppSettings.setFontSize(cur);
        // Saved at once so pages created later read the new size.
        AppSettings.save();
    }

    public void increaseFont() {
        // The limit is checked before stepping: at 190 one step gives 200, and further increases
        // are ignored.
        if (AppSettings.getFontSize() < 200) {
            changeFontSize(true);
            refreshArticleView();
        }
    }

    public void decreaseFont() {
        // Same rule downward: at 60 one step of 10 reaches 50, after which decreases are ignored.
        if (AppSettings.getFontSize() > 50) {
            changeFontSize(false);
            refreshArticleView();
        }
    }

    public int getArticleId() {
        return articleId;
    }

    @Override
    public void onLoadMore() {
        // Does nothing once 100 articles are held or while a previous load is still marked in
        // progress.
        if (AppState.pending.size() >= 100 || loadingMore) {
            return;
        }

        loadingMore = true;
        if (null != loadTask && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        // New items are appended after the current ones, so the list length is the offset for the
        // request.
        int fromIndex = AppState.pending.size();
        if (fromIndex >= 100) {
            return;
        }
        // Get last article; with none yet, the category's latest ones are loaded
        Article last = fromIndex > 0 ? (Article) AppState.pending.get(fromIndex - 1) : null;
        int itemCount = 10;
        // Near the cap the page shrinks so the total lands on 100: from 93 it asks for 10 - 3 = 7,
        // while up to 90 it asks for 10.
        if (fromIndex > 90) {
            itemCount = 10 - fromIndex % 10;
        }

        // before is the last article's publication time, or the current time for an empty list,
        // formatted as day-month-year-hour-minute-second digits.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
        String before = sdf.format(Calendar.getInstance().getTime());
        if (null != last) {
            before = sdf.format(last.getPubDate());
        }

        // The intent flag chooses the source: NetworkFeedTask for a category index, FeedTask
        // otherwise.
        if (isCategoryIndex) {
            loadTask = new NetworkFeedTask(categoryId, before, fromIndex, -1, -1, itemCount);
        } else {
            loadTask = new FeedTask(categoryId, before, fromIndex, -1, -1, itemCount);
        }
        // The callback keeps the task so it can drop the result if this load was cancelled.
        loadTask.setListener(new ArticleFetchCallback(this, loadTask));
        loadTask.execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CoreApp.isLargeScreen()) {
            // Large screens show the location as the plain title; other screens put it in a custom
            // title view.
            getSupportActionBar().setTitle(AppState.currentUrl + " > " + AppState.currentPath);
        } else {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // custom layoutview for title
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_title, null);
            getSupportActionBar().setCustomView(customView);

            TextView title = (TextView) customView.findViewById(R.id.title);
            title.setText(AppState.currentUrl + " > " + AppState.currentPath);
        }

        // ArticleID is the starting index into AppState.pending and the initial drawer selection.
        articleId = getIntent().getIntExtra("ArticleID", 0);
        categoryId = getIntent().getIntExtra("CategoryID", 0);
        isCategoryIndex = getIntent().getBooleanExtra("IS_CATEGORY_INDEX", false);


        articleAdapter = new ArticlePagerController(this);
        // The controller's view must contain drawer_layout and drawer_gallery, which are looked up
        // below.
        setContentView(articleAdapter.getView());

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Drawer shadow on the start edge
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        drawerFragment = new ArticleDrawerFragment();

        drawerFragment.setSelectedIndex(articleId);
        drawerFragment.setListener(this);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.drawer_gallery, drawerFragment);
        fm.commit();

        // Loads more when starting at or past the last loaded article, e.g. index 4 of 5 items, or
        // any index when the list is empty.
        if (articleId >= AppState.pending.size() - 1) {
            // Load more
            onLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared list that this screen's pager, drawer and loads all use.
        AppState.pending.clear();
        super.onDestroy();
    }
}
