/*
 * Completes a refresh of the range between a category's count and sort order. It discards the
 * result if the entry changed since the load began. Otherwise it marks the entry synced, saves the
 * category list, and either replaces or prepends to the adapter's articles depending on how many
 * came back. An empty result falls back to a first-page load.
 */
package com.calsanex.rss.component.articlelist;

import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.threads.FileOrListExportThread;
import com.calsanex.rss.model.threads.ListExportThread;

class NewerArticlesCallback implements OnWorkCompleted {
    private final CallbackTask task;
    private final SortedEntry category;
    private final int startPosition;
    private final int endPosition;
    private final String cacheKey;
    final ArticleListAdapter owner;

    NewerArticlesCallback(ArticleListAdapter adapter, CallbackTask t, SortedEntry entry, int beginCount, int endCount, String cachePath) {
        this.owner = adapter;
        this.task = t;
        this.category = entry;
        this.startPosition = beginCount;
        this.endPosition = endCount;
        this.cacheKey = cachePath;
    }

    @Override
    public void onWorkCompleted(OperationResult result) {
        // Restored before any check, so the button is re-enabled even when the result is dropped.
        owner.canLoadMore = true;
        if (task.isCancelled() || result == null || result.getStatus() != ResultStatus.Success) {
            return;
        }
        // Stale result check. Example: started with count 40 and sort order 45, but the entry now
        // reads 45 and 50, so the result is ignored.
        if (this.category.getCount() != this.startPosition || this.category.getSortOrder() != this.endPosition) {
            return;
        }
        this.category.setCount(this.endPosition);
        owner.saveCategoryList();
        // Twenty or more new articles replace both the cache and the shown list, so only the new
        // batch remains. Fewer are merged with the cache by the other thread and kept on top of
        // the existing rows.
        if (result.getItems().size() >= 20) {
            ListExportThread export = new ListExportThread(this.cacheKey, result.getItems());
            export.start();
            owner.items.clear();
        } else if (result.getItems().size() > 0) {
            FileOrListExportThread export = new FileOrListExportThread(this.cacheKey, result.getItems());
            export.start();
        } else {
            // loadFirstPage does nothing unless the list is empty.
            owner.loadFirstPage();
            return;
        }

        // Inserting at index 0 from the last item backwards keeps the result order. Example: for
        // a, b, c, inserting c, then b, then a leaves a, b, c at the top.
        for (int i = result.getItems().size() - 1; i >= 0; i--) {
            owner.items.add(0, result.getItems().get(i));
        }

        owner.notifyDataSetChanged();
    }
}
