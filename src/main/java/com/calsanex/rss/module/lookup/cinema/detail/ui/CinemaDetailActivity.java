/*
 * Shows one cinema's movies in a MovieFragment and opens a showtime dialog for a tapped movie.
 * onCreate reads the cinema and city id from the intent, then loadMovies starts a
 * DateCinemaLoadTask. Its result comes back to onWorkCompleted, which shows an error or empty
 * notice as a toast or hands the movies to the fragment. Only one task is tracked in loadTask:
 * starting a new one cancels the previous one, and onDestroy cancels whatever is still held.
 */
package com.calsanex.rss.module.lookup.cinema.detail.ui;

import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.coreapp.adapter.LoadCallback;
import com.calsanex.rss.util.DateFormatter;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.cinema.task.DateCinemaLoadTask;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;
import com.calsanex.rss.module.lookup.cinema.ui.MovieFragment;

public class CinemaDetailActivity extends BaseActivity implements OnWorkCompleted, LoadCallback {
  private CinemaInfo cinema;

  private MovieFragment movieFragment;

  private int cityId;

  /**
   * The current schedule request, replaced on each loadMovies call and null until the first one.
   */
  private DateCinemaLoadTask loadTask;

  @Override
  public void onWorkCompleted(OperationResult result) {
    // A null result and any non-Success status both produce the same error toast, and the fragment
    // keeps what it already shows.
    if (result == null || result.getStatus() != ResultStatus.Success) {
      Toast.makeText(getApplicationContext(), R.string.error_on_find_shcedule_for_theater, Toast.LENGTH_LONG).show();
    } else {
      if (result.getItems().isEmpty()) {
        Toast.makeText(getApplicationContext(), R.string.no_schedule_found_for_theater, Toast.LENGTH_LONG).show();
      } else {
        movieFragment.setMovies(result.getItems());
      }
    }
  }

  @Override
  public void openDetail(Object item) {
    // The item from the fragment is cast to MovieInfo and paired with this screen's cinema.
    MovieScheduleDialog.newInstance(cinema, (MovieInfo) item).show(getSupportFragmentManager());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    addMenuItem(menu, Menu.NONE, R.string.location, R.drawable.location);

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case Menu.NONE:
        // location item: show the cinema's address on a map
        DateFormatter.openMap(cinema.getAddress());
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public void loadMovies() {
    if (loadTask != null) {
      cancelLoading();
    }

    // Each request carries the app state, the device's API level, the city from the intent and
    // this cinema's id.
    loadTask = new DateCinemaLoadTask(AppState.status.getStatus(), Build.VERSION.SDK_INT,  cityId, cinema.getId());
    loadTask.setListener(this);
    loadTask.execute();
  }

  public void cancelLoading() {
    if (loadTask != null && !loadTask.isCancelled()) {
      loadTask.cancel(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without extras there is no cinema to show, and the return keeps the rest of onCreate from
    // reading the missing extras.
    if (getIntent().getExtras() == null) {
      finish();
      return;
    }

    setContentView(R.layout.activity_cinema_detail);

    Bundle extras = getIntent().getExtras();
    cinema = (CinemaInfo) extras.getSerializable("data");
    // Bundle.getInt yields 0 when "CityID" is absent.
    cityId = extras.getInt("CityID");

    // The fragment is looked up only after setContentView, and loading starts only once it is set,
    // because onWorkCompleted writes into it.
    movieFragment = (MovieFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    loadMovies();

    setTitle(getString(R.string.cinema) + " > " + cinema.getName());
  }

  @Override
  protected void onDestroy() {
    cancelLoading();

    super.onDestroy();
  }
}
