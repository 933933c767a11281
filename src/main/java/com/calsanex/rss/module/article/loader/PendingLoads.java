/*
 * Cancels a still-running article load registered under a cache key, keeping tasks weakly so they
 * can be collected.
 */
package com.calsanex.rss.module.article.loader;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PendingLoads {
    private static HashMap pending = new HashMap();

    public static void cancelPending(String key) {
        // Cancel the pending task stored under this key
        WeakReference wr = (WeakReference) pending.get(key);
        if (null != wr) {
            ArticleLoadTask obj = (ArticleLoadTask) wr.get();
            // Cancels only a live task whose loadArticle has started on this same key; the map
            // entry is removed either way.
            if (null != obj && null != obj.getCacheKey() && obj.getCacheKey().equals(key)) {
                obj.cancel(true);
            }
            pending.remove(key);
        }
    }
}
