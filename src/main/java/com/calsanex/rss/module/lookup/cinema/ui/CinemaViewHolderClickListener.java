/*
 * Handles a tap on a cinema row's location view by passing that cinema's location to
 * DateFormatter.openLocation; the holder reference is kept but the tap itself uses only the
 * cinema.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.view.View;

import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;
import com.calsanex.rss.util.DateFormatter;

class CinemaViewHolderClickListener implements View.OnClickListener {
	private final CinemaInfo cinema;
    final CinemaViewHolder holder;

    CinemaViewHolderClickListener(CinemaViewHolder holder, CinemaInfo cinema) {
        this.holder = holder;
        this.cinema = cinema;
    }

    @Override
    public void onClick(View view) {
        DateFormatter.openLocation(cinema.getLocation());
    }
}
