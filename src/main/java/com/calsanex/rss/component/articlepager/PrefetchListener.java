/*
 * Handles the chunk fetched by fetchNextChunk. It appends up to the adapter's pageSize items and
 * rebinds. For result code 3 it also passes the items to an export thread along with the number
 * added and the list size before the fetch.
 */
package com.calsanex.rss.component.articlepager;

import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.threads.IndexedExportThread;

class PrefetchListener implements OnWorkCompleted {
    final ArticlePagerAdapter adapter;
    private final CallbackTask task;

    PrefetchListener(ArticlePagerAdapter adapter, CallbackTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onWorkCompleted(OperationResult requestResult) {
        // Reset on every outcome, so a failed chunk does not block the next one.
        adapter.canLoad = true;
        if (!task.isCancelled() && null != requestResult && requestResult.getStatus() == ResultStatus.Success) {
            if (requestResult.getItems().size() > 0) {
                // Only pageSize items are kept even when the task returns more: with pageSize 5
                // and 8 items, 5 are added.
                int limit = adapter.pageSize;
                if (requestResult.getItems().size() < limit) {
                    limit = requestResult.getItems().size();
                }

                for (int i = 0; i < limit; i++) {
                    adapter.articles.add((Article) requestResult.getItems().get(i));
                }

                adapter.notifyDataSetChanged();
                adapter.bindCells();

                if (requestResult.getCode() == 3) {
                    String key = adapter.getCategoryKey();
                    // Gets the count actually added, the list size recorded before the fetch and
                    // the full item list.
                    new IndexedExportThread(limit, adapter.lastCount, key, requestResult.getItems()).start();
                }
            }
        }
    }
}
