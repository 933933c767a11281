/*
 * Shows one category's articles as a vertical pager of grid pages, 3x3 in landscape and 2x5 in
 * portrait, with one "load more" cell after the last article. bindPage picks or creates a page
 * frame, moves a single static grid of cells into it and calls loadCurrentCategory. That call
 * either binds the cells at once or starts a FeedTask whose listener (ArticleFetchListener,
 * MoreArticlesListener or PrefetchListener) fills the articles list and binds later. The listeners
 * work on the adapter's fields directly: canLoad blocks further chunk fetches while a request is
 * out, and waitingForLoad asks the first-page load to bind on arrival. Category state lives in
 * AppState.entries and is written out by saveCategories.
 */
package com.calsanex.rss.component.articlepager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.component.TextViewMultiLineAutoEllipsize;
import com.calsanex.rss.component.paper.ArticleViewHolder;
import com.calsanex.rss.component.paper.ListBase;
import com.calsanex.rss.component.verticalpager.PagerAdapterBase;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ImageDefaults;
import com.calsanex.rss.util.DateFormatter;
import com.calsanex.rss.util.settings.AppSettings;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.FeedTask;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.threads.AlternateListExportThread;
import com.calsanex.rss.module.article.ui.ArticleActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ArticlePagerAdapter extends PagerAdapterBase implements ListBase {
    /**
     * Thumbnail side in pixels, a little under a fifth of the screen width: a 1080 px wide screen
     * gives 1080 / 5.7 = 189.47, cut to 189.
     */
    private static final int cellSize = (int) (CoreApp.getPaths().getScreenWidth() / 5.7f);
    /**
     * Static, so every adapter instance shares one grid and one set of holders; bindPage rebuilds
     * them when their count or context does not match this adapter.
     */
    protected static List<ArticleViewHolder> cells = new LinkedList<>();
    protected static LinearLayout gridLayout;
    /**
     * The fetch in flight, if any. It is cancelled before a new one replaces it, so only the
     * latest listener changes the list.
     */
    protected CallbackTask loadTask;
    protected int columns = 3;
    protected int rows = 3;
    /**
     * Kept in display order; the listeners add to it and bindCells reads it by absolute index.
     */
    protected List<Article> articles = new LinkedList<>();
    /**
     * False while a fetch is out. Each listener sets it back to true, and fetchNextChunk does
     * nothing while it is false.
     */
    protected boolean canLoad = false;
    /**
     * Until this is set, by markInitialized or by the first-page listener, an empty caught-up
     * category starts no fetch and only sets waitingForLoad.
     */
    protected boolean initialized = false;
    protected boolean waitingForLoad = false;
    protected int currentPage = 0;
    protected int lastOrientation = Configuration.ORIENTATION_LANDSCAPE;
    /**
     * lastCount and pageSize are set by fetchNextChunk and read by PrefetchListener when the chunk
     * arrives, to cap how many items are added and to pass to the export.
     */
    int lastCount = -1;
    int pageSize = -1;
    protected int categoryIndex;
    /**
     * Held weakly so the adapter does not keep the screen alive; each use checks or casts the
     * referent, and openArticle casts it to an Activity.
     */
    protected WeakReference contextRef;

    /**
     * The grid shape follows the orientation at construction; with a null context it keeps the 3x3
     * default.
     */
    public ArticlePagerAdapter(Context context, int categoryIndex) {
        this.categoryIndex = categoryIndex;
        this.contextRef = new WeakReference(context);
        if (context != null) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columns = 3;
                rows = 3;
            } else {
                columns = 2;
                rows = 5;
            }
        }
    }

    /**
     * Appends the next chunk of older articles after the last one shown. It needs a real category,
     * at least one article already shown and no fetch in flight.
     */
    private void fetchNextChunk() {
        if (-1 != categoryIndex && articles.size() != 0 && canLoad) {
            if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
            }

            SortedEntry entry = getCategory();
            Article a = articles.get(articles.size() - 1);
            lastCount = articles.size();
            // at most 100 articles are kept per category
            if (lastCount < 100) {
                canLoad = false;
                pageSize = 10;
                // Trims the last chunk so the list stops at exactly 100: with 95 articles, 10 - 95
                // % 10 = 5 more are asked for.
                if (lastCount > 90) {
                    pageSize = 10 - (lastCount % 10);
                }

                // The chunk is asked for relative to the publish time of the last article,
                // formatted as day, month, year, hour, minute, second. The current time is used
                // when that article is null.
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
                String now = sdf.format(Calendar.getInstance().getTime());
                String date = a != null ? sdf.format(a.getPubDate()) : now;
                // lastCount goes in the pageSize slot; offset and limit are -1.
                loadTask = createFetchTask(entry.getId(), date, lastCount, -1, -1, pageSize);
                CallbackTask task = loadTask;
                // PrefetchListener later reads pageSize and lastCount from this adapter, so
                // neither may change before it completes.
                task.setListener(new PrefetchListener(this, task));
                task.execute();
            }
        }
    }

    /**
     * Factory for every fetch this adapter starts, so a subclass can supply another task.
     */
    public CallbackTask createFetchTask(int feedId, String tag, int pageSize, int offset, int limit, int minItems) {
        return new FeedTask(feedId, tag, pageSize, offset, limit, minItems);
    }

    @Override
    public void clearArticles() {
        this.articles.clear();
        // Notifying makes the pager recount pages, which drops back to one page holding only the
        // load-more cell.
        this.notifyDataSetChanged();
    }

    @Override
    public void openArticle(int cellIndex) {
        // A cellIndex equal to the article count is the load-more cell. Anything above it is an
        // empty cell and is ignored.
        if (articles.size() >= cellIndex) {
            // the cell right after the last article is the "load more" cell
            if (articles.size() == cellIndex) {
                fetchNextChunk();
            } else {
                // The whole list is copied into AppState.pending for the article screen, which
                // gets the cell index as the article's position in that list.
                AppState.pending.clear();
                for (Article a : articles) {
                    AppState.pending.add(a);
                }

                if (null != contextRef.get()) {
                    SortedEntry entry = getCategory();
                    Activity activity = (Activity) contextRef.get();
                    Intent intent = new Intent(activity, ArticleActivity.class);
                    intent.putExtra("CategoryID", entry.getId());
                    intent.putExtra("ArticleID", cellIndex);
                    intent.putExtra("IS_CATEGORY_INDEX", usesFullWidth());
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public int getPageCount() {
        // Counts the load-more cell as an item and rounds up: 9 articles on a 3x3 grid give 10
        // items, 10 / 9 = 1, plus 1 for the remainder, so 2 pages. The result is never below 1.
        synchronized (articles) {
            int size = articles.size() + 1;
            int pageSize = columns * rows;

            int pageCount = size / (pageSize);
            pageCount += size % (pageSize) == 0 ? 0 : 1;

            return pageCount;
        }
    }

    /**
     * Shows the given page. It adapts the grid to the orientation, clamps the page, finds or makes
     * its frame, moves the shared grid into it, then loads the category and binds the cells.
     */
    public void bindPage(ViewGroup container, int page) {
        if (contextRef != null && contextRef.get() != null) {
            int currentOrientation = ((Context) contextRef.get()).getResources().getConfiguration().orientation;
            boolean reinit = false;
            // The orientation changed since the last bind, so the grid dimensions switch and a
            // rebuild of the grid is forced.
            if (lastOrientation != currentOrientation) {
                reinit = true;
                lastOrientation = ((Context) contextRef.get()).getResources().getConfiguration().orientation;

                if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    columns = 3;
                    rows = 3;
                } else {
                    columns = 2;
                    rows = 5;
                }
            }

            // The page can lie past the end if the list shrank, for example after clearArticles,
            // so it falls back to the last page.
            if (page >= getPageCount()) {
                this.notifyDataSetChanged();
                page = getPageCount() - 1;
            }

            FrameLayout pageView = (FrameLayout) container.findViewWithTag("VerticalPagerAdapter_" + page);
            if (pageView == null) {
                pageView = (FrameLayout) createPageView(container, page);
            }

            // one shared grid is moved between pages; it is rebuilt when the orientation changes,
            // or when another adapter built it for the other orientation or another screen, so it
            // holds no screen that has gone
            if (gridLayout == null || reinit || cells.size() != columns * rows || gridLayout.getContext() != contextRef.get()) {
                gridLayout = new LinearLayout((Context) contextRef.get());
                gridLayout.setOrientation(LinearLayout.VERTICAL);

                cells.clear();

                LayoutInflater inflater = LayoutInflater.from((Context) contextRef.get());
                for (int row = 0; row < rows; row++) {
                    LinearLayout horizontalLayout = new LinearLayout((Context) contextRef.get());
                    horizontalLayout.setTag("ROW_TAG_" + row);
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                    horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

                    for (int column = 0; column < columns; column++) {
                        View cell = inflater.inflate(R.layout.article_tablet_item, null);
                        cell.setBackgroundResource(R.drawable.selector_paper_item);
                        cell.setClickable(true);
                        cell.setTag("CELL_TAG_" + column);

                        ArticleViewHolder holder = new ArticleViewHolder();
                        holder.loadMoreView = (ImageView) cell.findViewById(R.id.photoLoadMore);
                        holder.photoView = (ImageView) cell.findViewById(R.id.photo);
                        holder.photoView.setLayoutParams(new FrameLayout.LayoutParams(cellSize, cellSize));
                        holder.titleView = (TextViewMultiLineAutoEllipsize) cell.findViewById(R.id.title);
                        holder.shortContentView = (TextViewMultiLineAutoEllipsize) cell.findViewById(R.id.shortContent);
                        holder.timeView = (TextView) cell.findViewById(R.id.time);

                        cells.add(holder);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        horizontalLayout.addView(cell, params);
                    }

                    gridLayout.addView(horizontalLayout);
                }
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pageView.addView(gridLayout, lp);
            } else {
                // The grid's tag holds the page frame it currently sits in, set just below. When
                // that is another frame, all children of that frame are removed and the grid is
                // added to this one.
                if (!gridLayout.getTag().equals(pageView)) {
                    FrameLayout parent = ((FrameLayout) gridLayout.getParent());
                    parent.removeAllViews();
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    pageView.addView(gridLayout, lp);
                }
            }

            gridLayout.setTag(pageView);
            this.currentPage = page;

            // Either binds the cells now or starts a fetch whose listener binds them.
            loadCurrentCategory();
        }
    }

    /**
     * Pages stay in the container and are found again by tag, so nothing is removed here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object createPageView(ViewGroup container, int index) {
        if (contextRef.get() == null || container == null) {
            return null;
        }

        // Frames are tagged VerticalPagerAdapter_<index>, so a page already in the container is
        // reused rather than added twice.
        FrameLayout rowPage = (FrameLayout) container.findViewWithTag("VerticalPagerAdapter_" + index);

        if (rowPage == null) {
            rowPage = new FrameLayout((Context) contextRef.get());
            rowPage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rowPage.setTag("VerticalPagerAdapter_" + index);
            container.addView(rowPage);
        }

        return rowPage;
    }

    @Override
    public void markInitialized() {
        // Lets the next loadCurrentCategory on an empty caught-up category start its first fetch.
        this.initialized = true;
    }

    @Override
    public void loadCurrentCategory() {
        // With no category (index -1) there is nothing to fetch, only cells to bind.
        if (-1 == categoryIndex) {
            bindCells();
        } else {
            // Any earlier fetch is cancelled and dropped first. Its listener then sees isCancelled
            // and leaves the list alone.
            if (loadTask != null) {
                if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    loadTask.cancel(true);
                }
                loadTask = null;
            }

            SortedEntry e = getCategory();
            int count = e.getCount();
            int sortOrder = e.getSortOrder();
            String sortKey = getCategoryKey();

            // The list is empty and the category is caught up (sort order equals count). A first
            // load asking for 20 items starts, but only once initialized; before that,
            // waitingForLoad is set and no task starts.
            if (articles.size() == 0 && sortOrder == count) {
                if (initialized) {
                    loadTask = createFetchTask(e.getId(), null, 0, -1, -1, 20);
                } else {
                    waitingForLoad = true;
                }
            } else if (sortOrder > count) {
                loadTask = createFetchTask(e.getId(), null, -1, count, sortOrder, 20);
            }

            if (null != loadTask) {
                CallbackTask task = loadTask;
                // Blocks fetchNextChunk until the listener resets it.
                canLoad = false;
                task.setListener(new ArticleFetchListener(this, task, e, count, sortOrder, sortKey));
                task.execute();
            } else {
                // No fetch is needed, because the sort order is at or below the count or
                // initialization is still pending, so the cells are bound from what the list
                // holds.
                bindCells();
            }
        }
    }

    @Override
    public void loadFirstPage() {
        // Fetches only into an empty list. MoreArticlesListener appends the result and binds if
        // waitingForLoad is set.
        if (articles.size() == 0) {
            final SortedEntry e = getCategory();
            final CallbackTask task = createFetchTask(e.getId(), null, 0, -1, -1, 20);
            task.setListener(new MoreArticlesListener(this, task, e));
            task.execute();
        }
    }

    @Override
    public String getCategoryKey() {
        SortedEntry e = getCategory();
        // Storage path of this category's article file, used as the target of the listeners'
        // export threads.
        return CoreApp.getPaths().getArticleFile(e.getId());
    }

    @Override
    public void syncPosition() {
        // Marks the category as caught up by copying its sort order into its count, under the
        // entry's lock, and saves only if that changed something.
        SortedEntry entry = getCategory();
        if (entry.getCount() != entry.getSortOrder()) {
            synchronized (entry) {
                entry.setCount(entry.getSortOrder());
                saveCategories();
            }
        }
    }

    public String getSortKey() {
        // Storage path of the category list file for the current AppState.limit, where
        // saveCategories writes.
        return CoreApp.getPaths().getCategoryFile(AppState.limit);
    }

    protected boolean usesFullWidth() {
        // Sent to the article screen as IS_CATEGORY_INDEX; subclasses may return true.
        return false;
    }

    public void saveCategories() {
        String key = getSortKey();

        try {
            // The entries are copied into a new list so the background thread iterates its own
            // list, though the SortedEntry objects in it are shared.
            List<SortedEntry> entries = new LinkedList<>();
            for (SortedEntry entry : AppState.entries) {
                entries.add(entry);
            }

            AlternateListExportThread serializeAltHandler = new AlternateListExportThread(key, entries);
            serializeAltHandler.start();
        } catch (Exception e) {
            // A failure in building or starting the export is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public SortedEntry getCategory() {
        // categoryIndex must be a valid index into AppState.entries; fetchNextChunk and
        // loadCurrentCategory test for -1 before calling.
        return AppState.entries.get(categoryIndex);
    }

    protected void bindCells() {
        // Absolute indexes cover this page's slots. On page 1 of a 3x3 grid, start is 9 and stop
        // is 17, and index 13 falls at row (13 - 9) / 3 = 1, column 4 - 3 = 1, using holder 4.
        int start = currentPage * columns * rows;
        int stop = (start + (columns * rows)) - 1;

        for (int index = start; index <= stop; index++) {
            int row = (index - start) / columns;
            int column = (index - start) - (row * columns);

            LinearLayout horizontalLayout = (LinearLayout) gridLayout.findViewWithTag("ROW_TAG_" + row);
            if (horizontalLayout != null) {
                View cell = horizontalLayout.findViewWithTag("CELL_TAG_" + column);
                if (cell != null) {
                    // A new listener is set on each bind; it reads the page and grid shape from
                    // the adapter when clicked.
                    cell.setOnClickListener(new CellClickListener(this, row, column));

                    ArticleViewHolder holder = cells.get(index - start);
                    if (index < articles.size()) {
                        holder.loadMoreView.setVisibility(ImageView.GONE);
                        holder.photoView.setVisibility(ImageView.VISIBLE);
                        // Every field is reset first, because the holders are reused across pages
                        // and articles.
                        holder.photoView.setImageDrawable(ImageDefaults.placeholder);
                        holder.photoView.setTag("");
                        holder.titleView.setVisibility(TextViewMultiLineAutoEllipsize.VISIBLE);
                        holder.shortContentView.setVisibility(TextViewMultiLineAutoEllipsize.VISIBLE);
                        holder.timeView.setVisibility(TextView.VISIBLE);

                        Article article = articles.get(index);
                        holder.titleView.setText(article.getTitle());
                        holder.titleView.setMaxLines(2);
                        holder.timeView.setText(DateFormatter.format((Context) contextRef.get(), article.getPubDate()));
                        holder.shortContentView.setText(article.getShortContent());
                        holder.shortContentView.setMaxLines(4);
                        holder.position = index;

                        // A thumbnail is loaded only when the setting allows it and the article
                        // has a non-empty image URL, stored at a path built from the article's
                        // uuid; otherwise the photo is hidden.
                        if (AppSettings.isDownloadThumbEnabled() && article.getImageUrl() != null && article.getImageUrl().length() > 0) {
                            String path = CoreApp.getPaths().getArticleImageFile(article.getUuid());
                            ImageLoadHelper.displayImage(article.getUuid(), article.getImageUrl(), path, holder.photoView, null);
                        } else {
                            holder.photoView.setVisibility(ImageView.GONE);
                        }
                    } else if (index == articles.size()) {
                        // "load more" cell
                        holder.loadMoreView.setVisibility(ImageView.VISIBLE);
                        holder.loadMoreView.setImageResource(R.drawable.ic_load_more);
                        holder.photoView.setTag("");
                        holder.photoView.setVisibility(ImageView.GONE);
                        holder.titleView.setVisibility(TextViewMultiLineAutoEllipsize.GONE);
                        holder.shortContentView.setVisibility(TextViewMultiLineAutoEllipsize.GONE);
                        holder.timeView.setVisibility(TextView.GONE);
                        // The load-more cell gets -21 and empty cells get -1, values that differ
                        // from each other and from any article index.
                        holder.position = -21;
                    } else {
                        holder.loadMoreView.setVisibility(ImageView.GONE);
                        holder.photoView.setVisibility(ImageView.GONE);
                        holder.photoView.setTag("");
                        holder.titleView.setVisibility(TextViewMultiLineAutoEllipsize.GONE);
                        holder.shortContentView.setVisibility(TextViewMultiLineAutoEllipsize.GONE);
                        holder.timeView.setVisibility(TextView.GONE);
                        holder.position = -1;
                    }
                }
            }
        }
    }
}
