/*
 * Shows a two-page screen of movies and cinemas for the city id passed in the intent, with action
 * bar tabs and pager pages kept in step. onCreate builds the pager, then the tabs, then starts two
 * background tasks that both report to onWorkCompleted, which routes each result by its code to
 * the matching fragment. Item taps come back through openDetail, which opens a detail screen for
 * the tapped model, and onDestroy cancels any task not already cancelled.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.coreapp.adapter.LoadCallback;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.cinema.detail.ui.CinemaDetailActivity;
import com.calsanex.rss.module.lookup.cinema.detail.ui.MovieDetailActivity;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;
import com.calsanex.rss.module.lookup.cinema.task.CinemaLoadTask;
import com.calsanex.rss.module.lookup.cinema.task.CinemaPagedLoadTask;

import java.io.Serializable;
import java.util.List;

public class CinemaActivity extends BaseActivity
		implements OnWorkCompleted, LoadCallback {

	/**
	 * Page index equals tab position: page 0 holds movies and page 1 cinemas, in the order
	 * CinemaPagerAdapter adds them.
	 */
	private ViewPager viewPager;
	private CinemaLoadTask cinemaTask;
	private CinemaPagedLoadTask movieTask;
	private CinemaPagerAdapter pagerAdapter;
	/**
	 * Read from the "CityID" extra in loadData, -1 when the extra is absent, then passed to both
	 * tasks and to every detail screen.
	 */
	private int cityId;

	private void initActionBar() {
		setTitle("");
		// Tabs are added in the same order as the pager pages, because tab and page positions are
		// compared directly.
		addTab(getString(R.string.movie));
		addTab(getString(R.string.cinema));
		getSupportActionBar().setNavigationMode(2);
	}

	@Override
	public void onTabSelected(com.actionbarsherlock.app.ActionBar.Tab tab, FragmentTransaction ft) {
		int position = tab.getPosition();
		// Skipping the call when the page already matches keeps this handler and
		// CinemaPageChangeListener from calling each other back.
		if (position != viewPager.getCurrentItem()) {
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	public void onWorkCompleted(OperationResult results) {
		// Failed results are dropped, so the lists keep whatever they showed before.
		if (results.getStatus() == ResultStatus.Success) {
			List result = results.getItems();

			// Code 1000 fills page 1 (cinemas), 1010 fills page 0 (movies), any other code is
			// ignored; getItem returns the fragment instances the adapter already holds, so data
			// arrives even if a page's view is not built yet.
			if (results.getCode() == 1000) {
				// 影讯
				((CinemaListFragment) pagerAdapter.getItem(1)).setCinemas(result);
			} else if (results.getCode() == 1010) {
				// 电影
				((MovieFragment) pagerAdapter.getItem(0)).setMovies(result);
			}
		}
	}

	@Override
	public void openDetail(Object model) {
		// 打开详细信息
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		if (model instanceof MovieInfo) {
			intent.setClass(this, MovieDetailActivity.class);
		} else if (model instanceof CinemaInfo) {
			intent.setClass(this, CinemaDetailActivity.class);
		}
		// The model is cast to Serializable, so every model passed here must implement it.
		bundle.putSerializable("data", (Serializable) model);
		bundle.putInt("CityID", cityId);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	protected void loadData() {
		// 这里加载的数据，一定要与setCinemas匹配，因为要回调
		cityId = getIntent().getIntExtra("CityID", -1);

		// Both tasks run independently with the same status, SDK level and city; their finishing
		// order does not matter since each result carries its own code.
		cinemaTask = new CinemaLoadTask(
				AppState.status.getStatus(),
				Build.VERSION.SDK_INT,
				cityId
		);
		cinemaTask.setListener(this);
		cinemaTask.execute();

		movieTask = new CinemaPagedLoadTask(
				AppState.status.getStatus(),
				Build.VERSION.SDK_INT,
				cityId
		);
		movieTask.setListener(this);
		movieTask.execute();
	}

	protected void initViewPager() {
		pagerAdapter = new CinemaPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("place"));

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new CinemaPageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cinema);

		// The pager must exist before the tabs, since onTabSelected reads viewPager, and loadData
		// runs last so pagerAdapter is set when results come back.
		initViewPager();
		initActionBar();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each task is cancelled only if it is not already cancelled.
		if (!cinemaTask.isCancelled()) {
			cinemaTask.cancel(true);
		}
		if (!movieTask.isCancelled()) {
			movieTask.cancel(true);
		}
	}
}
