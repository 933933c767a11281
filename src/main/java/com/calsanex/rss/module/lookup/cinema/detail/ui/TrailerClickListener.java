/*
 * Starts the video player for a movie's trailer when the play button is tapped.
 */
package com.calsanex.rss.module.lookup.cinema.detail.ui;

import android.content.Intent;
import android.view.View;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.module.article.ui.PlayVideoActivity;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;

class TrailerClickListener implements android.view.View.OnClickListener {
  private final MovieInfo movie;
  final MovieDetailFragment fragment;

  TrailerClickListener(MovieDetailFragment fragment,MovieInfo movie) {
    this.fragment = fragment;
    this.movie = movie;
  }

  @Override
  public void onClick(View view) {

    Intent playMovie = new Intent(CoreApp.getInstance(), PlayVideoActivity.class);

    String[] videoLinks = new String[1];
    // Large screens get the large trailer URL and others get the small one, and the player
    // receives it as a one-element array.
    videoLinks[0] = CoreApp.isLargeScreen() ? movie.getTrailerUrlLarge() : movie.getTrailerUrlSmall();

    playMovie.putExtra("____VIDEO_LINK", videoLinks);
    // The activity is started from the application context, which is not an activity, so the
    // new-task flag is required.
    playMovie.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    CoreApp.getInstance().startActivity(playMovie);
  }
}
