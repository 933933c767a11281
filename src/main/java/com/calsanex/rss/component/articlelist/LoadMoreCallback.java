/*
 * Completes a load-more request by appending the older articles to the end of the adapter's list.
 * It reads the offset and page size that the click listener recorded when it started the request.
 * For result code 3, the appended items are also written into the cache at that offset.
 */
package com.calsanex.rss.component.articlelist;

import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.threads.IndexedExportThread;

class LoadMoreCallback implements OnWorkCompleted {
    private final CallbackTask task;
    final LoadMoreClickListener owner;

    LoadMoreCallback(LoadMoreClickListener loadMoreClickListener, CallbackTask task) {
        this.owner = loadMoreClickListener;
        this.task = task;
    }

    @Override
    public void onWorkCompleted(OperationResult result) {
        // Restored first, so the button works again even when the result is dropped.
        owner.adapter.canLoadMore = true;
        if (task.isCancelled() || result == null || result.getStatus() != ResultStatus.Success || result.getItems().size() <= 0) {
            return;
        }

        // Appends at most the requested page size. Example: pageSize 10 with 14 returned appends
        // 10; with 6 returned it appends 6.
        int maxSize = owner.pageSize;

        if (result.getItems().size() < maxSize) {
            maxSize = result.getItems().size();
        }
        for (int i = 0; i < maxSize; i++) {
            owner.adapter.items.add(result.getItems().get(i));
        }
        owner.adapter.notifyDataSetChanged();

        if (result.getCode() == 3) {
            String cachePath = owner.adapter.getCategoryKey();
            // Gets the appended count and the offset where they start, with the full result list.
            // Example: offset 30 and maxSize 10 covers list positions 30 to 39.
            IndexedExportThread export = new IndexedExportThread(maxSize, owner.offset, cachePath, result.getItems());
            export.start();
        }

    }
}
