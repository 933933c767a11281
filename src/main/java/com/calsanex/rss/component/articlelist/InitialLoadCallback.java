/*
 * Completes a first-page load by appending the fetched articles to the adapter's list and marking
 * the adapter initialized. When the result code is 1, it also marks the category as synced and
 * writes the page to the category's cache file on a background thread.
 */
package com.calsanex.rss.component.articlelist;

import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.threads.SimpleExportThread;

class InitialLoadCallback implements OnWorkCompleted {
    private final CallbackTask task;
    private final SortedEntry category;
    final ArticleListAdapter owner;

    InitialLoadCallback(ArticleListAdapter adapter, CallbackTask newTask, SortedEntry entry) {
        this.owner = adapter;
        this.task = newTask;
        this.category = entry;
    }

    @Override
    public void onWorkCompleted(OperationResult result) {
        // Restored before the checks, so a failed or cancelled load still re-enables the load-more
        // button.
        owner.canLoadMore = true;
        if (task.isCancelled() || result == null || result.getStatus() != ResultStatus.Success) {
            return;
        }
        for (Object item : result.getItems()) {
            owner.items.add(item);
        }
        owner.notifyDataSetChanged();
        owner.initialLoaded = true;
        if (result.getCode() == 1) {
            // Setting count equal to sort order means the next loadCurrentCategory sees no gap to
            // fetch.
            category.setCount(category.getSortOrder());
            String cachePath = owner.getCategoryKey();
            SimpleExportThread export = new SimpleExportThread(cachePath, result.getItems());
            export.start();
        }

    }
}
