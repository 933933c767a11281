/*
 * Receives the OperationResult of a CallbackTask or NotifyingTask when it finishes, which may be
 * null.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.model.OperationResult;

public interface OnWorkCompleted {
    void onWorkCompleted(OperationResult result);
}
