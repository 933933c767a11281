/*
 * Fills the first pager page with the movie's cast, director, genre, producer, plot and poster,
 * and wires the play button to start its trailer.
 */
package com.calsanex.rss.module.lookup.cinema.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;

public class MovieDetailFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_cinema_movie_detail, null);
    // The movie comes from the host activity's intent under "data", so this fragment relies on a
    // host like MovieDetailActivity whose extras carry a MovieInfo there.
    MovieInfo movie = (MovieInfo) getActivity().getIntent().getExtras().getSerializable("data");

    ((TextView) root.findViewById(R.id.actors)).setText(movie.getCast());
    ((TextView) root.findViewById(R.id.director)).setText(movie.getDirector());
    ((TextView) root.findViewById(R.id.genre)).setText(movie.getGenre());
    ((TextView) root.findViewById(R.id.producer)).setText(movie.getProducer());
    ((TextView) root.findViewById(R.id.description)).setText(movie.getPlot());

    // The poster is shown in the trailer thumbnail, and the fallback URL is passed along with it.
    ImageLoadHelper.displayImage(movie.getPoster(), movie.getPosterFallbackUrl(),
        null, (ImageView) root.findViewById(R.id.trailer_thumb), null);

    View play = root.findViewById(R.id.play_trailer);
    play.setOnClickListener(new TrailerClickListener(this, movie));

    return root;
  }
}
