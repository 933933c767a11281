/*
 * Handles the end of a category refresh started by ArticlePagerAdapter.loadCurrentCategory. It
 * re-enables chunk fetching and drops the result if the request was cancelled or failed, or if the
 * category's count or sort order moved while it ran. Otherwise it marks the category as caught up,
 * saves the categories, exports the new articles in the background and puts them at the head of
 * the adapter's list before rebinding. With no new items it falls back to the adapter's first-page
 * load.
 */
package com.calsanex.rss.component.articlepager;

import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.threads.FileOrListExportThread;
import com.calsanex.rss.model.threads.ListExportThread;

class ArticleFetchListener implements OnWorkCompleted {
    final ArticlePagerAdapter adapter;
    private final CallbackTask task;
    private final SortedEntry category;
    /**
     * The category's count and sort order when the request was made; they are compared again on
     * completion to spot a stale result.
     */
    private final int expectedCount;
    private final int expectedSortOrder;
    private final String categoryKey;

    ArticleFetchListener(ArticlePagerAdapter adapter, CallbackTask task, SortedEntry category, int expectedCount, int expectedSortOrder, String categoryKey) {
        this.adapter = adapter;
        this.task = task;
        this.category = category;
        this.expectedCount = expectedCount;
        this.expectedSortOrder = expectedSortOrder;
        this.categoryKey = categoryKey;
    }

    @Override
    public void onWorkCompleted(OperationResult requestResult) {
        // Set first, on every outcome, so fetchNextChunk can run again.
        adapter.canLoad = true;
        if (!task.isCancelled() && null != requestResult && requestResult.getStatus() == ResultStatus.Success) {
            if (category.getCount() != expectedCount || category.getSortOrder() != expectedSortOrder) {
                return;
            }

            // The count takes the sort order's value, the same step as syncPosition, which marks
            // the category as up to date.
            category.setCount(expectedSortOrder);
            adapter.saveCategories();

            // A batch of 20 or more replaces the list: old articles are cleared and the batch is
            // exported on its own. Smaller batches go through FileOrListExportThread and are added
            // in front of what is already there.
            if (requestResult.getItems().size() >= 20) {
                adapter.articles.clear();
                new ListExportThread(categoryKey, requestResult.getItems()).start();
            } else {
                if (requestResult.getItems().size() > 0) {
                    new FileOrListExportThread(categoryKey, requestResult.getItems()).start();
                } else {
                    // Nothing new arrived. The flag makes MoreArticlesListener bind cells when
                    // loadFirstPage's fetch returns, so no binding happens here.
                    adapter.waitingForLoad = true;
                    adapter.loadFirstPage();
                    return;
                }
            }

            // Inserting at 0 from last to first keeps the batch order: items A,B,C go in as C,
            // then B, then A, giving A,B,C ahead of the older articles.
            for (int i = requestResult.getItems().size() - 1; i >= 0; i--) {
                adapter.articles.add(0, (Article) requestResult.getItems().get(i));
            }

            adapter.notifyDataSetChanged();
            adapter.bindCells();
        } else {
            // The request failed or was cancelled, so the cells are rebound with the list as it
            // stands.
            adapter.bindCells();
        }
    }
}
