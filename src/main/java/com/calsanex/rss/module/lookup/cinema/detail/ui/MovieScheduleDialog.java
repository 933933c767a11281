/*
 * Shows one movie's showtimes at one cinema in a dialog. newInstance stores the cinema and movie
 * as arguments, and onBuildDialog reads them back, titles the dialog and starts a
 * ScheduleLoadTask, keeping the container it was given. onWorkCompleted then fills that container
 * with a scrolling list in which addShowtimes adds a date label for each day followed by its times
 * in rows. Cancelling or dismissing the dialog, or destroying its view, cancels the task.
 */
package com.calsanex.rss.module.lookup.cinema.detail.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;
import com.calsanex.rss.util.DateFormatter;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.module.lookup.cinema.task.ScheduleLoadTask;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;
import com.calsanex.rss.module.lookup.cinema.model.DaySchedule;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;
import com.calsanex.rss.module.lookup.cinema.model.ScheduleList;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MovieScheduleDialog extends BaseDialogFragment implements OnWorkCompleted {
  /**
   * Started in onBuildDialog and cancelled by cancelLoad from the three teardown callbacks.
   */
  private ScheduleLoadTask loadTask;

  /**
   * The body passed to onBuildDialog, kept so the later result can be drawn into it.
   */
  private ViewGroup container;

  public static MovieScheduleDialog newInstance(CinemaInfo cinema, MovieInfo movie) {
    MovieScheduleDialog dialog = new MovieScheduleDialog();

    Bundle bundle = new Bundle();
    bundle.putSerializable("movie", movie);
    bundle.putSerializable("cinema", cinema);
    bundle.putString("type", "MOVIE_SCHEDULE");

    dialog.setArguments(bundle);

    return dialog;
  }

  /**
   * Appends one day to root: a date label, then that day's times in rows of up to five.
   */
  private void addShowtimes(LinearLayout root, DaySchedule schedule) {
    String dateOfShow = DateFormatter.format(getActivity(), schedule.getDate());

    TextView label = new TextView(getActivity());
    label.setTextAppearance(getActivity(), R.style.TextCinemaMedium);
    label.setText(dateOfShow);
    
    int spaceSize = (int) getActivity().getResources().getDimension(R.dimen.list_item_space);
    // The first day sits one space below the top, and later days get twice that to separate them
    // from the previous day's rows.
    int topSpace = spaceSize;
    if (root.getChildCount() != 0) {
      topSpace *= 2;
    }

    LinearLayout.LayoutParams labelLayout = new LinearLayout.LayoutParams(LinearLayout
        .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    labelLayout.topMargin = topSpace;
    root.addView(label, labelLayout);

    List<Date> showTimes = schedule.getMovies();

    // show times are laid out in rows of at most five
    int maxShowtimeOnDay = 5;
    // For example, 12 times give ceil(12 / 5.0) = 3 rows, and an empty day gives 0 rows and only
    // its label.
    int rows = (int) Math.ceil(1.0 * showTimes.size() / maxShowtimeOnDay);
    int verticalSpaceSize = spaceSize / 2;

    for (int showtimeRow = 0; showtimeRow < rows; showtimeRow++) {
      int columnMin = showtimeRow * maxShowtimeOnDay;
      int columnMax = maxShowtimeOnDay;
      // Only the last row may be short. With 12 times it starts at index 10 and holds 12 - 10 = 2
      // times, while the earlier rows hold 5 each.
      if (showtimeRow == rows - 1) {
        columnMax = showTimes.size() - columnMin;
      }

      LinearLayout row = new LinearLayout(getActivity());

      for (int showtimeColumn = 0; showtimeColumn < columnMax; showtimeColumn++) {
        Date showTime = showTimes.get(columnMin + showtimeColumn);

        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(showTime);

        TextView view = new TextView(getActivity());
        view.setTextAppearance(getActivity(), R.style.TextCinemaSmall);
        view.setText(time);
        view.setPadding(spaceSize, verticalSpaceSize, spaceSize, verticalSpaceSize);

        row.addView(view);
      }

      root.addView(row);
    }
  }

  /**
   * Returns null when there are no arguments or no "movie" entry, and getCinema below follows the
   * same rule for "cinema".
   */
  protected MovieInfo getMovie() {
    Bundle args = getArguments();
    if (args != null) {
      Serializable movie = args.getSerializable("movie");

      if (movie != null) {
        return (MovieInfo) movie;
      }
    }

    return null;
  }

  protected CinemaInfo getCinema() {
    Bundle args = getArguments();
    if (args != null) {
      Serializable cinema = args.getSerializable("cinema");

      if (cinema != null) {
        return (CinemaInfo) cinema;
      }
    }

    return null;
  }

  @Override
  protected void onBuildDialog(AlertDialog.Builder builder, ViewGroup container) {
    builder.setPositiveButton(R.string.ok, null);

    this.container = container;

    MovieInfo movie = getMovie();
    CinemaInfo cinema = getCinema();

    // Without both values there is nothing to load, so the dialog closes before any task starts.
    if (movie == null || cinema == null) {
      dismiss();
      return;
    }

    builder.setTitle(movie.getName() + "(" + cinema.getName() + ")");

    loadTask = new ScheduleLoadTask(AppState.status.getStatus(), Build.VERSION.SDK_INT, cinema.getId(), movie.getId());
    loadTask.setListener(this);
    loadTask.execute();
  }

  @Override
  public void onWorkCompleted(OperationResult result) {
    // The container is cleared first, so a result replaces its contents instead of adding to them,
    // even when the result is a failure.
    container.removeAllViews();
    
    if (!OperationResult.isSucceededWithPayload(result)) {
      dismiss();
      return;
    }
    
    List<DaySchedule> schedules = ((ScheduleList) result.getPayload()).getDays();
    // An empty list of days leaves the dialog open with an empty body and the OK button.
    if (schedules.isEmpty()) {
      return;
    }

    ScrollView scrollView = new ScrollView(getActivity());
    LinearLayout layout = new LinearLayout(getActivity());
    layout.setOrientation(LinearLayout.VERTICAL);  

    for (DaySchedule each : schedules) {
      addShowtimes(layout, each);
    }

    scrollView.addView(layout);
    container.addView(scrollView);
  }
  
  private void cancelLoad() {
    // The guard means repeated teardown callbacks, such as onDismiss after onCancel, do not cancel
    // the task twice.
    if (loadTask != null && !loadTask.isCancelled()) {
      loadTask.cancel(true);
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    cancelLoad();
    super.onCancel(dialog);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    cancelLoad();
    super.onDismiss(dialog);
  }

  /**
   * A recreated screen dismisses the dialog only later, so the load is cancelled here, before a
   * result can reach the detached dialog.
   */
  @Override
  public void onDestroyView() {
    cancelLoad();
    super.onDestroyView();
  }
}
