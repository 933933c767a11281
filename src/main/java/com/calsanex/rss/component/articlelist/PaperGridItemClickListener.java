/*
 * Passes the AppState.articles entry at the clicked grid position to
 * HomeActivity.onCategorySelected with false. The home image button passes true instead.
 */
package com.calsanex.rss.component.articlelist;

import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article2;

class PaperGridItemClickListener implements AdapterView.OnItemClickListener {
    final PaperGridFragment fragment;

    PaperGridItemClickListener(PaperGridFragment paperGridFragment) {
        this.fragment = paperGridFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // paperListener stays null until the fragment is attached, and clicks before then are
        // ignored.
        if (this.fragment.paperListener != null) {
            this.fragment.paperListener.onCategorySelected((Article2) AppState.articles.get(position), false);
        }
    }
}
