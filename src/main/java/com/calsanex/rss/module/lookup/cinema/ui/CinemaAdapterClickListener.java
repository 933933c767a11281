/*
 * Handles a tap on a cinema row by handing its cinema to the adapter's callback, which
 * CinemaListFragment sets to the host activity, so the activity opens the detail screen.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.view.View;

import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;

class CinemaAdapterClickListener implements View.OnClickListener {
	private final CinemaInfo cinema;
    final CinemaAdapter adapter;

    CinemaAdapterClickListener(CinemaAdapter adapter, CinemaInfo cinema) {
        this.adapter = adapter;
        this.cinema = cinema;
    }

    @Override
    public void onClick(View view) {
        adapter.getCallback().openDetail(cinema);
    }
}
