/*
 * Asks for more articles when the drawer is scrolled close to its end.
 */
package com.calsanex.rss.module.article.ui;

import android.widget.AbsListView;

class DrawerScrollListener implements AbsListView.OnScrollListener {
    final ArticleDrawerFragment owner;
    /**
     * @param owner the drawer fragment
     */
    DrawerScrollListener(ArticleDrawerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.loadingMore || null == owner.adapter || null == owner.listener) {
            return;
        }
        // Check whether the end of the list is reached
        if (owner.adapter.getCount() > 0) {
            // Fires when the last visible row is within one of the end: first 12, 7 visible, total
            // 20 gives 20 >= 20. loadingMore is set first so later scroll events wait until the
            // load finishes.
            if ((firstVisibleItem + visibleItemCount + 1) >= totalItemCount) {
                // Load more items
                owner.loadingMore = true;
                owner.listener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView v, int s) {
    }
}
