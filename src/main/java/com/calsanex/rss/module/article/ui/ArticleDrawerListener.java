/*
 * Callbacks the drawer uses for a picked article and for near-end scrolling.
 */
package com.calsanex.rss.module.article.ui;

public interface ArticleDrawerListener {
    // Callback interface
    public void onArticleSelected(int position);

    public void onLoadMore();
}
