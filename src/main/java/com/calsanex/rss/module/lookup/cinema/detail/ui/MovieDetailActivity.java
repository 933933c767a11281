/*
 * Shows a movie in two tabs, its details and the cinemas playing it in the city, and opens a
 * showtime dialog for a tapped cinema. onCreate reads the movie and city id from the intent, wires
 * the pager to its tab indicator, fetches the cinema-list page and then starts a
 * CinemaFilteredLoadTask. The task's result reaches onWorkCompleted, which passes the cinemas to
 * that page, and onDestroy cancels any task still held.
 */
package com.calsanex.rss.module.lookup.cinema.detail.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.coreapp.adapter.LoadCallback;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.component.viewpagerindicator.TabPageIndicator;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.module.lookup.cinema.task.CinemaFilteredLoadTask;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;
import com.calsanex.rss.module.lookup.cinema.ui.CinemaListFragment;

public class MovieDetailActivity extends BaseActivity implements OnWorkCompleted, LoadCallback {
  private ViewPager viewPager;

  private TabPageIndicator indicator;

  private CinemaListFragment scheduleFragment;

  private MovieDetailPagerAdapter pagerAdapter;

  private MovieInfo movie;

  private int cityId;

  private CinemaFilteredLoadTask loadTask;

  @Override
  public void onWorkCompleted(OperationResult result) {
    // Failed, item-less or empty results are dropped silently, leaving the list as it was.
    if (!OperationResult.isSucceededWithItems(result) || result.getItems().isEmpty()) {
      return;
    }

    scheduleFragment.setCinemas(result.getItems());
  }

  @Override
  public void openDetail(Object item) {
    MovieScheduleDialog dialog = MovieScheduleDialog.newInstance((CinemaInfo) item, movie);
    dialog.show(getSupportFragmentManager());
  }

  public void loadSchedule() {
    // A finished task needs no cancelling, so only a task that is still pending or running is
    // stopped before it is replaced.
    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
      cancelLoading();
    }

    loadTask = new CinemaFilteredLoadTask(AppState.status.getStatus(), Build.VERSION.SDK_INT, cityId, movie.getId());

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

    if (getIntent().getExtras() == null) {
      finish();
      return;
    }

    setContentView(R.layout.activity_cinema_movie_detail);

    Bundle extras = getIntent().getExtras();
    movie = (MovieInfo) extras.getSerializable("data");
    cityId = extras.getInt("CityID");

    pagerAdapter = new MovieDetailPagerAdapter(this, getSupportFragmentManager());
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(pagerAdapter);

    indicator = (TabPageIndicator) findViewById(R.id.indicator);
    indicator.setViewPager(viewPager);

    // The pager's own page: after a recreation it is the fragment that the manager restored.
    pagerAdapter.startUpdate(viewPager);
    // Position 1 is the CinemaListFragment in the adapter's list. startUpdate and finishUpdate
    // bracket the call because instantiateItem adds or reattaches the fragment in a transaction
    // that finishUpdate commits.
    scheduleFragment = (CinemaListFragment) pagerAdapter.instantiateItem(viewPager, 1);
    pagerAdapter.finishUpdate(viewPager);

    // The schedule page is resolved before loading starts, since onWorkCompleted writes into
    // scheduleFragment.
    loadSchedule();

    setTitle(getString(R.string.movie) + " > " + movie.getName());
  }

  @Override
  protected void onDestroy() {
    cancelLoading();

    super.onDestroy();
  }
}
