package com.calsanex.rss.component.articlepager;

import android.view.View;

import com.calsanex.rss.model.Article2;
import com.calsanex.rss.module.home.ui.callback.HomeActivity;

/**
 * Opens the paper of a favourite cell, as a tap on a favourite card does.
 */
class FavoriteCellClickListener implements View.OnClickListener {
    final TabbedArticlePagerAdapter adapter;
    private final Article2 paper;

    FavoriteCellClickListener(TabbedArticlePagerAdapter adapter, Article2 paper) {
        this.adapter = adapter;
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        if (adapter.contextRef.get() instanceof HomeActivity) {
            ((HomeActivity) adapter.contextRef.get()).onCategorySelected(paper, false);
        }
    }
}
