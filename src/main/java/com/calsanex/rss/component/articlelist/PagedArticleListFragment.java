/*
 * The same list fragment backed by PagedArticleListAdapter, so it reads AppState.history and loads
 * through NetworkFeedTask.
 */
package com.calsanex.rss.component.articlelist;

import android.content.Context;

import com.calsanex.rss.component.list.ListAdapterBase;

public class PagedArticleListFragment extends ArticleListFragment {

    @Override
    public ListAdapterBase createAdapter(Context context, int itemLimit) {
        return new PagedArticleListAdapter(context, itemLimit);
    }
}
