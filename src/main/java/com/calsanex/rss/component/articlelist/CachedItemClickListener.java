/*
 * Forwards a click on a row of a re-attached list to the fragment's adapter, which opens the
 * article at that position. It is installed when an existing list is moved back into the
 * container.
 */
package com.calsanex.rss.component.articlelist;

import android.view.View;
import android.widget.AdapterView;

class CachedItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListFragment fragment;

    CachedItemClickListener(ArticleListFragment articleListFragment) {
        this.fragment = articleListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          fragment.adapter.openArticle(position);
    }
}
