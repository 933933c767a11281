/*
 * Builds the rows for the movie list: each MovieInfo item gets a row view, reused when possible,
 * whose content panel takes the height MovieFragment computed, filled through MovieViewHolder, and
 * given a click listener that opens the movie's detail.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.view.View;
import android.view.ViewGroup;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.adapter.BaseItemAdapter;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;

import java.util.List;

public class MovieAdapter extends BaseItemAdapter {

    /**
     * Pixel height for each row's content panel, set by MovieFragment before the list is redrawn.
     */
    private int itemHeight;

    public MovieAdapter(List items) {
        super(items);
    }

    public void setItemHeight(int height) {
        itemHeight = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = null;

        // Null items or items of another type get no view and null is returned.
        if (getItem(position) != null && (getItem(position) instanceof MovieInfo)) {
            MovieInfo movie = (MovieInfo) getItem(position);

            if (convertView == null) {
                contentView = MovieViewHolder.createView();
            } else {
                contentView = convertView;
            }

            // modify height
            View panel = contentView.findViewById(R.id.pnlContent);
            // Written only when it differs, so reused rows pick up a new height after a layout
            // change such as rotation.
            if (panel != null && panel.getLayoutParams().height != itemHeight) {
                panel.getLayoutParams().height = itemHeight;
            }

            MovieViewHolder.from(contentView).bind(movie);
            // A new listener per bind ties a recycled row to the movie it now shows.
            contentView.setOnClickListener(new MovieAdapterClickListener(this, movie));
        }
        return contentView;
    }
}
