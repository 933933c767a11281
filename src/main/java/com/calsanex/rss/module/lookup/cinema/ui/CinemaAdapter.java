/*
 * Builds the rows for the cinema list: each CinemaInfo item gets a row view, reused when possible,
 * whose content panel is set to the height the fragment computed, filled through CinemaViewHolder,
 * and given a click listener that opens the cinema's detail.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.view.View;
import android.view.ViewGroup;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.adapter.BaseItemAdapter;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;

import java.util.List;

public class CinemaAdapter extends BaseItemAdapter {

    /**
     * Pixel height for each row's content panel, set by CinemaListFragment before the list is
     * redrawn.
     */
    private int itemHeight;

    public CinemaAdapter(List items) {
        super(items);
    }

    public void setItemHeight(int height) {
        itemHeight = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = null;

        // Null items or items of another type get no view and null is returned.
        if (getItem(position) != null && (getItem(position) instanceof CinemaInfo)) {
            if (convertView == null) {
                contentView = CinemaViewHolder.createView();
            } else {
                contentView = convertView;
            }

            // modify height
            View panel = contentView.findViewById(R.id.pnlContent);
            // The height is written only when it differs, so a recycled row keeps its params until
            // the layout changes, e.g. after rotation.
            if (panel != null && panel.getLayoutParams().height != itemHeight) {
                panel.getLayoutParams().height = itemHeight;
            }

            CinemaInfo cinema = (CinemaInfo) getItem(position);
            CinemaViewHolder.from(contentView).bind(cinema);
            // A fresh listener per bind ties a recycled row to its current cinema rather than to
            // the one shown before.
            contentView.setOnClickListener(new CinemaAdapterClickListener(this, cinema));
        }
        return contentView;
    }
}
