/*
 * Pages the favourite papers held in AppState.articles through the parent grid, columns × rows
 * papers a page. bindCells walks every cell of the current page and finds its view by row and cell
 * tags. It hides each "load more" image, then fills a cell from its paper and gives it a
 * FavoriteCellClickListener. A cell past the end has its views hidden and its position set to -1.
 */
package com.calsanex.rss.component.articlepager;

import android.content.Context;
import android.view.View;

import com.calsanex.rss.component.paper.ArticleViewHolder;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.util.DateFormatter;
import com.calsanex.rss.util.ImageDefaults;

/**
 * The favourite papers' latest headlines in the grid, one paper a cell; a cell opens its paper.
 * It belongs to no category, so it has no "load more" cell.
 */
public class TabbedArticlePagerAdapter extends ArticlePagerAdapter {

    public TabbedArticlePagerAdapter(Context context, int categoryIndex) {
        super(context, categoryIndex);
    }

    @Override
    public int getPageCount() {
        int pageSize = columns * rows;
        // Ceiling division with a floor of one page: 7 papers on a 2×3 grid give (7 + 5) / 6 = 2
        // pages, and an empty list still yields 1, so the pager always has a page to show.
        return Math.max(1, (AppState.articles.size() + pageSize - 1) / pageSize);
    }

    @Override
    protected void bindCells() {
        int start = currentPage * columns * rows;
        for (int offset = 0; offset < columns * rows; offset++) {
            int row = offset / columns;
            // Cell tags count within their row: with 3 columns, offset 4 is row 1, cell 1.
            View cell = gridLayout.findViewWithTag("ROW_TAG_" + row).findViewWithTag("CELL_TAG_" + (offset - row * columns));
            ArticleViewHolder holder = cells.get(offset);
            int index = start + offset;
            int visibility = index < AppState.articles.size() ? View.VISIBLE : View.GONE;
            holder.loadMoreView.setVisibility(View.GONE);
            holder.photoView.setVisibility(visibility);
            holder.titleView.setVisibility(visibility);
            holder.shortContentView.setVisibility(visibility);
            holder.timeView.setVisibility(visibility);
            holder.position = index < AppState.articles.size() ? index : -1;
            // Cleared first so an empty cell keeps no listener from the paper it showed on an
            // earlier page.
            cell.setOnClickListener(null);
            if (index < AppState.articles.size()) {
                Article2 paper = (Article2) AppState.articles.get(index);
                holder.titleView.setText(paper.getSummary());
                holder.shortContentView.setText(paper.getLink());
                holder.timeView.setText(DateFormatter.formatDateTime((Context) contextRef.get(), paper.getPublished()));
                holder.photoView.setImageDrawable(ImageDefaults.placeholder);
                ImageLoadHelper.displayImage(paper.getTitle(), CoreApp.getUrls().getHotNewsImageUrl(paper.getTitle()), null, holder.photoView, null);
                cell.setOnClickListener(new FavoriteCellClickListener(this, paper));
            }
        }
    }
}
