/*
 * FeedTask variant that keeps the same source-selection logic but overrides the four path and URL
 * getters. With them it reads the article index file and requests the index endpoints for full,
 * tag and paged loads.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.coreapp.CoreApp;

public class NetworkFeedTask extends FeedTask {

    public NetworkFeedTask(int feedId, String tag, int pageSize, int offset, int limit, int minItems) {
        super(feedId, tag, pageSize, offset, limit, minItems);
    }

    @Override
    protected String getLocalPath() {
        return CoreApp.getPaths().getArticleIndexFile(feedId);
    }

    @Override
    protected String getRemoteUrl() {
        return CoreApp.getUrls().getArticleIndexUrlByCategory(feedId);
    }

    @Override
    protected String getUrlForTag() {
        return CoreApp.getUrls().getArticleIndexByDateUrl(feedId, tag);
    }

    @Override
    protected String getPagedUrl() {
        return CoreApp.getUrls().getArticleIndexUrl(feedId, offset, limit);
    }
}
