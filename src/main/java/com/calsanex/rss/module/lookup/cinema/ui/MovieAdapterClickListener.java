/*
 * Handles a tap on a movie row by handing its movie to the adapter's callback, which MovieFragment
 * sets to the host activity, so the activity opens the movie detail screen.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.view.View;

import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;

class MovieAdapterClickListener implements View.OnClickListener {
	private final MovieInfo movie;
    final MovieAdapter adapter;

    MovieAdapterClickListener(MovieAdapter adapter, MovieInfo movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        adapter.getCallback().openDetail(movie);
    }
}
