/*
 * Forwards a drawer row click to the fragment's listener; with no listener set the click is
 * ignored.
 */
package com.calsanex.rss.module.article.ui;

import android.view.View;
import android.widget.AdapterView;

// Callback Click event
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleDrawerFragment owner;
    /**
     * @param owner the drawer fragment
     */
    DrawerItemClickListener(ArticleDrawerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        if (null != owner.listener) {
            // The position indexes AppState.pending, and ArticleActivity moves the pager to it.
            owner.listener.onArticleSelected(pos);
        }
    }
}
