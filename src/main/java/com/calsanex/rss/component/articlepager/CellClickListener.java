/*
 * Turns a tap on a grid cell into an absolute article index and hands it to the adapter.
 */
package com.calsanex.rss.component.articlepager;

import android.view.View;

class CellClickListener implements View.OnClickListener {
    final ArticlePagerAdapter adapter;
    private final int row;
    private final int column;

    CellClickListener(ArticlePagerAdapter adapter, int row, int column) {
        this.adapter = adapter;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        // Row and column are fixed while the page is read at click time: page 2 of a 2x5 grid, row
        // 3, column 1 gives 2*10 + 3*2 + 1 = 27.
        int index = adapter.currentPage * (adapter.columns * adapter.rows) + (row * adapter.columns) + column;
        // An index equal to the list size is the load-more cell and is still passed on.
        if (index <= adapter.articles.size()) {
            adapter.openArticle(index);
        }
    }
}
