/*
 * Forwards a click on a row of a newly inflated list to the fragment's adapter, which opens the
 * article at that position.
 */
package com.calsanex.rss.component.articlelist;

import android.view.View;
import android.widget.AdapterView;

class NewItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListFragment fragment;

    NewItemClickListener(ArticleListFragment articleListFragment) {
        this.fragment = articleListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            fragment.adapter.openArticle(position);
    }
}
