/*
 * Holds the views of one movie row and fills them from a MovieInfo. createView inflates a new row,
 * from finds or creates the holder cached in the row's tag so lookups run once per view, and bind
 * sets the title, labelled cast and genre, and poster image and wires the trailer button.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;

class MovieViewHolder {
    TextView actors;
    TextView genre;
    ImageView photo;
    TextView title;
    Button trailer;

    public static View createView() {
        // Inflated with the application context and no parent, so row params come from the layout
        // file.
        return LayoutInflater.from(CoreApp.getInstance()).inflate(R.layout.movie_list_item, null);
    }

    public static MovieViewHolder from(View contentView) {
        // A holder tagged on an earlier call is reused, so findViewById runs only the first time a
        // row view is seen.
        MovieViewHolder holder = (MovieViewHolder) contentView.getTag();
        if (holder == null) {
            holder = new MovieViewHolder();
            holder.actors = (TextView) contentView.findViewById(R.id.actors);
            holder.genre = (TextView) contentView.findViewById(R.id.genre);
            // The title text view has the id name in the row layout.
            holder.title = (TextView) contentView.findViewById(R.id.name);
            holder.photo = (ImageView) contentView.findViewById(R.id.photo);
            holder.trailer = (Button) contentView.findViewById(R.id.trailer);
            contentView.setTag(holder);
        }
        return holder;
    }

    public String formatLabel(int titleId, String content) {
        // Joins a string resource and a value with a colon, e.g. "Genre" and "Drama" give "Genre:
        // Drama".
        return CoreApp.getInstance().getString(titleId) + ": " + content;
    }

    public void bind(MovieInfo model) {
        title.setText(model.getName());
        actors.setText(formatLabel(R.string.movie_actors, model.getCast()));
        genre.setText(formatLabel(R.string.movie_genre, model.getGenre()));
        // The image cache key is "POSTER_" plus the movie id, e.g. id 42 gives "POSTER_42", so
        // each poster is cached under its own movie.
        ImageLoadHelper.displayImage(new StringBuilder("POSTER_").append(model.getId()).toString(), model.getPoster(), null, photo, null);
        // Replaced on each bind so a recycled row plays the trailer of the movie it now shows.
        trailer.setOnClickListener(new MovieTrailerClickListener(this, model));
    }
}
