/*
 * Backs an article list with the articles of the category at categoryPosition in AppState.entries,
 * followed by a single footer row that is a load-more button. loadCurrentCategory compares the
 * entry's count with its sort order and starts either a first-page load or a load of the range
 * between them. InitialLoadCallback, NewerArticlesCallback and LoadMoreCallback then write into
 * items, restore canLoadMore and start cache writes on export threads. Only one task is held in
 * task, and a new refresh cancels a running one. openArticle copies items into AppState.pending
 * before starting the article activity.
 */
package com.calsanex.rss.component.articlelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.component.TextViewMultiLineAutoEllipsize;
import com.calsanex.rss.component.paper.ArticleViewHolder;
import com.calsanex.rss.component.list.ListAdapterBase;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.FeedTask;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.threads.AlternateListExportThread;
import com.calsanex.rss.module.article.ui.ArticleActivity;
import com.calsanex.rss.util.DateFormatter;
import com.calsanex.rss.util.ImageDefaults;
import com.calsanex.rss.util.settings.AppSettings;

import java.util.LinkedList;
import java.util.List;

public class ArticleListAdapter extends ListAdapterBase {

    /**
     * Static, so every instance shares it, and each constructor call overwrites it. The
     * initializer uses a quarter of the width; >> 2 divides a non-negative size by 4.
     */
    protected static int thumbnailSize = CoreApp.getPaths().getScreenWidth() >> 2;
    /**
     * Set after the first page loads or markInitialized is called. After that, refresh reloads an empty
     * list from the start.
     */
    protected boolean initialLoaded = false;
    /**
     * Raw list of Article objects that the package's callbacks add to directly. Row position n
     * maps to index n, and the footer sits at index items.size().
     */
    List items = new LinkedList();

    /**
     * For a 1080 by 1920 screen the thumbnail is 270 px. In landscape, 1920 by 1080, the static
     * initializer alone would give 480, but this constructor gives 270.
     */
    public ArticleListAdapter(Context context, int itemLimit) {
        super(context, itemLimit);
        int width = CoreApp.getPaths().getScreenWidth();
        int height = CoreApp.getPaths().getScreenHeight();
        // A quarter of the shorter screen side
        thumbnailSize = (width >= height ? height : width) >> 2;
    }

    @Override
    public void clearArticles() {
        // The footer row stays, because getCount always adds one.
        items.clear();
        notifyDataSetChanged();
    }

    protected boolean isCategoryIndex() {
        return false;
    }

    @Override
    public void openArticle(int position) {
        // -1 means no category is selected, so nothing is opened.
        if (-1 == this.categoryPosition) {
            return;
        }
        // pending is replaced with the list in its displayed order. The ArticleID extra below
        // carries the row position in that order, not an article's own id.
        AppState.pending.clear();
        for (Object o : items) {
            AppState.pending.add((Article) o);
        }
        // contextRef is weak. If the context is gone, pending is still updated but no activity
        // starts; the context is cast to Activity, so it must be one.
        if (this.contextRef.get() != null) {
            SortedEntry entry = getCurrentCategory();
            Activity currentActivity = (Activity) contextRef.get();
            Intent intent = new Intent(currentActivity, ArticleActivity.class);
            intent.putExtra("CategoryID", entry.getId());
            intent.putExtra("ArticleID", position);
            intent.putExtra("IS_CATEGORY_INDEX", isCategoryIndex());
            currentActivity.startActivity(intent);
        }
    }

    @Override
    public void markInitialized() {
        this.initialLoaded = true;
    }

    @Override
    public void loadCurrentCategory() {
        // With no category selected, nothing is loaded and the view is not redrawn.
        if (-1 == this.categoryPosition) {
            return;
        }
        // A running load is cancelled so its callback sees isCancelled and drops its result. task
        // is cleared either way, so only the branches below decide whether a new task exists.
        if (this.task != null) {
            if (this.task.getStatus() == AsyncTask.Status.RUNNING) {
                this.task.cancel(true);
            }
            this.task = null;
        }
        SortedEntry entry = getCurrentCategory();
        // count marks how far the list has been synced and sort order how far it should be. When
        // sort order is larger, there is a range still to fetch.
        int beginCount = entry.getCount();
        int endCount = entry.getSortOrder();
        String cachePath = getCategoryKey();

        // Example: an empty list with count 45 and sort order 45 that is already initialized
        // reloads the first 20 from offset 0. With count 40 and sort order 45 it loads positions
        // 40 to 45. An empty list that is not yet initialized, or count greater than or equal to
        // sort order, starts no task.
        if (items.size() == 0 && endCount == beginCount && this.initialLoaded) {
            this.task = createLoadTask(entry.getId(), null, 0, -1, -1, 20);
        } else if (endCount > beginCount) {
            this.task = createLoadTask(entry.getId(), null, -1, beginCount, endCount, 20);
        }

        if (this.task != null) {
            CallbackTask t = this.task;
            // Blocks the footer button until the callback sets canLoadMore back to true.
            canLoadMore = false;
            // The callback gets the begin and end values and the cache path as they are now, so it
            // can tell if the entry moved on while loading.
            t.setListener(new NewerArticlesCallback(this, t, entry, beginCount, endCount, cachePath));
            t.execute();
        } else {
            // No load is needed, so the list is only redrawn.
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFirstPage() {
        // Runs only on an empty list. This task is not stored in task, so loadCurrentCategory and
        // load-more clicks do not cancel it.
        if (items.size() == 0) {
            SortedEntry entry = getCurrentCategory();
            CallbackTask newTask = this.createLoadTask(entry.getId(), null, 0, -1, -1, 20);
            newTask.setListener(new InitialLoadCallback(this, newTask, entry));
            newTask.execute();
        }
    }

    /**
     * The argument patterns used here: first page passes offset 0 and positions -1; range refresh
     * passes offset -1 and positions; load-more passes the date and offset with positions -1. The
     * subclass overrides this to build a different task.
     */
    public CallbackTask createLoadTask(int categoryId, String offsetDate, int offset, int startPosition, int endPosition, int pageSize) {
        return new FeedTask(categoryId, offsetDate, offset, startPosition, endPosition, pageSize);
    }

    @Override
    public String getCategoryKey() {
        SortedEntry entry = getCurrentCategory();
        return CoreApp.getPaths().getArticleFile(entry.getId());
    }

    @Override
    public void syncPosition() {
        SortedEntry entry = getCurrentCategory();
        if (entry.getCount() != entry.getSortOrder()) {
            synchronized (entry) {
                entry.setCount(entry.getSortOrder());
                saveCategoryList();
            }
        }
    }

    public SortedEntry getCurrentCategory() {
        // categoryPosition indexes AppState.entries; the paged subclass reads AppState.history
        // instead.
        return (SortedEntry) AppState.entries.get(this.categoryPosition);
    }

    @Override
    public int getCount() {
        // One extra row for the footer button, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int pos) {
        // The position equal to items.size() returns the footer object held by the base class.
        if (pos >= items.size()) {
            return footer;

        } else {
            Object item = items.get(pos);
            return item;
        }
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is type 1. Together with getViewTypeCount returning 2, recycled
        // buttons go only to the footer and inflated article rows only to articles.
        if (position == items.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // With the context gone, no row view can be built.
        if (this.contextRef.get() == null) {
            return null;
        }
        if (getItemViewType(position) == 1) {
            // The button is built once. A recycled type-1 view is the same button, so its
            // LoadMoreClickListener, with its offset and pageSize, persists across redraws.
            if (vi == null) {
                vi = new Button((Context) contextRef.get());
                vi.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                ((Button) vi).setText(R.string.add_more);
                ((Button) vi).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                ((Button) vi).setOnClickListener(new LoadMoreClickListener(this));
            }
        } else {
            Article item = (Article) getItem(position);
            if (item == null) {
                return null;
            }

            if (vi == null) {
                // Inflated without a parent. The holder stored in the tag lets a recycled row skip
                // the findViewById lookups.
                vi = LayoutInflater.from((Context) this.contextRef.get()).inflate(R.layout.article_list_item, null);
                ArticleViewHolder holder = new ArticleViewHolder();
                holder.photoView = (ImageView) vi.findViewById(R.id.photo);
                holder.photoView.setTag("");
                // Square thumbnail with the shared thumbnailSize as both width and height.
                holder.photoView.setLayoutParams(new FrameLayout.LayoutParams(thumbnailSize, thumbnailSize));
                holder.titleView = (TextViewMultiLineAutoEllipsize) vi.findViewById(R.id.title);
                holder.timeView = (TextView) vi.findViewById(R.id.time);
                holder.shortContentView = (TextViewMultiLineAutoEllipsize) vi.findViewById(R.id.shortContent);
                vi.setTag(holder);
            }

            ArticleViewHolder holder = (ArticleViewHolder) vi.getTag();
            if (holder != null) {
                holder.titleView.setText(item.getTitle());
                holder.titleView.setMaxLines(2);
                holder.timeView.setText(DateFormatter.format((Context) this.contextRef.get(), item.getPubDate()));
                holder.shortContentView.setText(item.getShortContent());
                holder.shortContentView.setMaxLines(4);
                // Reset to the placeholder first, because a recycled row may still show the
                // previous article's image.
                holder.photoView.setImageDrawable(ImageDefaults.placeholder);
                // The thumbnail is loaded only when the setting allows it and the URL is
                // non-empty; otherwise the photo view is removed from layout with GONE.
                if (AppSettings.isDownloadThumbEnabled() && item.getImageUrl() != null && item.getImageUrl().length() > 0) {
                    holder.photoView.setVisibility(View.VISIBLE);
                    ImageLoadHelper.displayImage(
                            item.getUuid(), item.getImageUrl(), null, holder.photoView, null);
                } else {
                    holder.photoView.setVisibility(View.GONE);
                }
            }
        }

        return vi;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public String getCacheKey() {
        // The file name is derived from AppState.limit.
        return CoreApp.getPaths().getCategoryFile(AppState.limit);
    }

    public void saveCategoryList() {
        String cacheKey = this.getCacheKey();
        try {
            // Copies the entries into a new list before the export thread starts. Later adds or
            // removals in AppState.entries then do not change which entries are written, though
            // the entry objects themselves are shared.
            List<SortedEntry> list = new LinkedList<SortedEntry>();
            for (SortedEntry entry : AppState.entries) {
                list.add(entry);
            }
            AlternateListExportThread export = new AlternateListExportThread(cacheKey, list);
            export.start();

        } catch (Exception e) {
            // A failure to start the export is only printed, and the caller is not told.
            e.printStackTrace();
        }

    }

}
