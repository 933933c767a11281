/*
 * Handles the first-page load started by loadFirstPage. It appends the fetched articles and binds
 * the cells if the adapter was waiting for them. For result code 1 it also marks the category as
 * caught up and exports the items to the category's article file.
 */
package com.calsanex.rss.component.articlepager;

import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.threads.SimpleExportThread;

class MoreArticlesListener implements OnWorkCompleted {
    final ArticlePagerAdapter adapter;
    private final CallbackTask task;
    private final SortedEntry category;

    MoreArticlesListener(ArticlePagerAdapter adapter, CallbackTask task, SortedEntry category) {
        this.adapter = adapter;
        this.task = task;
        this.category = category;
    }

    @Override
    public void onWorkCompleted(OperationResult requestResult) {
        // Both flags are set on every outcome, so later loads fetch instead of only waiting.
        adapter.canLoad = true;
        adapter.initialized = true;

        if (!task.isCancelled() && null != requestResult && requestResult.getStatus() == ResultStatus.Success) {
            // Items are appended in the order received, after whatever the list already holds.
            for (int i = 0; i < requestResult.getItems().size(); i++) {
                adapter.articles.add((Article) requestResult.getItems().get(i));
            }

            adapter.notifyDataSetChanged();
            // Cells are bound here only when waitingForLoad asked for them to be filled on
            // arrival.
            if (adapter.waitingForLoad) {
                adapter.waitingForLoad = false;
                adapter.bindCells();
            }

            if (requestResult.getCode() == 1) {
                // The count takes the sort order's value, as in syncPosition.
                category.setCount(category.getSortOrder());

                String sortKey = adapter.getCategoryKey();
                new SimpleExportThread(sortKey, requestResult.getItems()).start();
            }
        }
    }
}
