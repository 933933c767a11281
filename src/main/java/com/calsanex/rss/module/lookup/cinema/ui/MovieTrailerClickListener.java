/*
 * Starts the video player for a movie's trailer when its trailer button is tapped. It passes a
 * one-element array under the "____VIDEO_LINK" extra, choosing the large trailer URL when the
 * reported system version is above 4.0 and the small one otherwise. The activity is started from
 * the application context, so FLAG_ACTIVITY_NEW_TASK is required for the launch to work.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.content.Intent;
import android.view.View;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.module.article.ui.PlayVideoActivity;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;

class MovieTrailerClickListener implements View.OnClickListener {
	private final MovieInfo movie;
    final MovieViewHolder holder;

    MovieTrailerClickListener(MovieViewHolder holder, MovieInfo movie) {
        this.holder = holder;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(CoreApp.getInstance(), PlayVideoActivity.class);
        // Only versions strictly greater than 4.0 get the large URL; a version of exactly 4.0 gets
        // the small one.
        if (CoreApp.getPaths().getSystemVersion() > 4.0) {
            intent.putExtra("____VIDEO_LINK", new String[]{movie.getTrailerUrlLarge()});
        } else {
            intent.putExtra("____VIDEO_LINK", new String[]{movie.getTrailerUrlSmall()});
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreApp.getInstance().startActivity(intent);
    }
}
