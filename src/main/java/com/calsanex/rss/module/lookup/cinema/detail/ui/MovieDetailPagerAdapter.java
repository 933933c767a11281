/*
 * Supplies MovieDetailActivity's pager with two pages, movie details at position 0 and the cinema
 * list at position 1, and builds a labelled tab for each.
 */
package com.calsanex.rss.module.lookup.cinema.detail.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calsanex.rss.R;
import com.calsanex.rss.component.viewpagerindicator.CategoryTab;
import com.calsanex.rss.component.viewpagerindicator.TabProvider;
import com.calsanex.rss.component.viewpagerindicator.TabView;
import com.calsanex.rss.module.lookup.cinema.ui.CinemaListFragment;

import java.util.ArrayList;
import java.util.List;

class MovieDetailPagerAdapter extends FragmentPagerAdapter implements TabProvider {
  final MovieDetailActivity activity;

  /**
   * Both pages are created once in the constructor. The pager asks getItem only for positions that
   * have no fragment in the manager yet, so after a recreation the restored fragments, not these,
   * may be the ones shown.
   */
  private List fragments = new ArrayList();

  public MovieDetailPagerAdapter(MovieDetailActivity activity, FragmentManager fm) {
    super(fm);

    this.activity = activity;

    fragments.add(new MovieDetailFragment());
    fragments.add(new CinemaListFragment());
  }

  @Override
  public Fragment getItem(int position) {
    return (Fragment) fragments.get(position);
  }

  @Override
  public TabView getTab(int position) {
    CategoryTab view = new CategoryTab(activity);
    // Position 0 gets the detail label, and every other position gets the schedule label.
    view.setText(position == 0 ? activity.getString(R.string.detail) :activity.getString(R.string.movie_schedule));

    return view;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public int getKey(int position) {
    return 0;
  }

}
