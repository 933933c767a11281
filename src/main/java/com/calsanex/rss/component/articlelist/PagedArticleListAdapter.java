/*
 * A variant of the article list whose category comes from AppState.history instead of
 * AppState.entries. It loads through NetworkFeedTask, caches articles in the category's index
 * file, and saves the category list under a fixed key. Articles opened from it start the article
 * activity with IS_CATEGORY_INDEX set to true.
 */
package com.calsanex.rss.component.articlelist;

import android.content.Context;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.NetworkFeedTask;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.threads.AlternateListExportThread;

import java.util.LinkedList;
import java.util.List;

public class PagedArticleListAdapter extends ArticleListAdapter {


    public PagedArticleListAdapter(Context context, int itemLimit) {
        super(context, itemLimit);
    }

    @Override
    protected boolean isCategoryIndex() {
        return true;
    }


    @Override
    public CallbackTask createLoadTask(int categoryId, String offsetDate, int offset, int startPosition, int endPosition, int pageSize) {
        return new NetworkFeedTask(categoryId, offsetDate, offset, startPosition, endPosition, pageSize);
    }

    @Override
    public String getCategoryKey() {
        SortedEntry entry = getCurrentCategory();
        // Index file per category id, separate from the file the base adapter uses.
        return CoreApp.getPaths().getArticleIndexFile(entry.getId());
    }

    @Override
    public SortedEntry getCurrentCategory() {
        // categoryPosition indexes AppState.history here, so it must be in range for that list.
        return (SortedEntry) AppState.history.get(this.categoryPosition);
    }

    @Override
    public String getCacheKey() {
        // A fixed key rather than one derived from AppState.limit.
        return CoreApp.getPaths().getCategoryFile(9999);
    }

    @Override
    public void saveCategoryList() {
        String cacheKey = this.getCacheKey();
        try {
            List<SortedEntry> list = new LinkedList<SortedEntry>();
            // Snapshot of AppState.history, cast to a SortedEntry list, handed to the export
            // thread.
            for (SortedEntry entry : (List<SortedEntry>) AppState.history) {
                list.add(entry);
            }
            AlternateListExportThread export = new AlternateListExportThread(cacheKey, list);
            export.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
