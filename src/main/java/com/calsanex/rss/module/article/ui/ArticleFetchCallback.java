/*
 * Handles a finished feed load by appending its articles to AppState.pending, up to 100, then
 * refreshing the pager and the drawer.
 */
package com.calsanex.rss.module.article.ui;

import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;

class ArticleFetchCallback implements OnWorkCompleted {
    private final CallbackTask task;
    final ArticleActivity activity;
    /**
     * @param activity the activity that started the task
     * @param task the task
     */
    ArticleFetchCallback(ArticleActivity activity, CallbackTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onWorkCompleted(OperationResult result) {
        // Process result
        activity.loadingMore = false;
        // Both flags are cleared, above and here, before the cancellation check, so even a dropped
        // result lets the next load start.
        activity.drawerFragment.loadingMore = false;
        if (task.isCancelled() || null == result) {
            return;
        }

        if (result.getStatus() == ResultStatus.Success && result.getItems().size() > 0) {
            // Append to result
            int index = 0;
            // Stops at 100 or when the items run out: with 95 stored and 10 received, 5 are added.
            while (AppState.pending.size() < 100) {
                AppState.pending.add(result
                        .getItems().get(index));
                index++;

                if (index >= result.getItems().size()) {
                    break;
                }
            }

            activity.articleAdapter.refresh();
            // Refresh drawer
            activity.drawerFragment.refresh();
        }
    }
}
