/*
 * Shows one paper as swipeable pages, one per entry in AppState.entries, with a tab strip above,
 * opening at the page for the CategoryID extra. On each resume it starts a PaperStateLoader for
 * the PaperID extra and hands the result to PaperDataListener, cancelling a still running loader
 * first. Page changes go to PaperPageListener. On large screens a configuration change refreshes
 * the current page's fragment.
 */
package com.calsanex.rss.module.paper.ui;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.component.viewpagerindicator.TabPageIndicator;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.module.paper.task.PaperStateLoader;

import java.util.LinkedList;
import java.util.List;

public class PaperActivity extends BaseActivity {

	PaperPagerAdapter adapter;
	ViewPager viewPager;
	public List items;
	private int categoryId;
	private PaperStateLoader loadTask;
	private int paperId;
	private TabPageIndicator indicator;

	public PaperActivity() {
		items = new LinkedList();
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		if (CoreApp.isLargeScreen()) {
			int currentPage = viewPager.getCurrentItem();
			if (currentPage >= 0 && currentPage < adapter.getCount())
				((PageFragment) adapter.getItem(currentPage)).refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_paper);
		paperId = getIntent().getIntExtra("PaperID", -1);
		categoryId = getIntent().getIntExtra("CategoryID", -1);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new PaperPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new PaperPageListener(this));
		// The first page's title is "" when entries is empty; AppState.limit takes the paper id.
		AppState.currentPath = (String) adapter.getPageTitle(0);
		AppState.limit = paperId;
		TextView title = (TextView) findViewById(R.id.paper_name);
		title.setText(AppState.currentUrl);

		// A negative index leaves the pager on its first page.
		int index = AppState.indexOfEntryById(categoryId);
		if (index >= 0)
			viewPager.setCurrentItem(index);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no pages to show, the screen closes instead of loading state.
		if (viewPager == null || adapter == null || adapter.getCount() == 0) {
			finish();
			return;
		}
		try {
			// A loader still running from an earlier resume is cancelled, so its result does not
			// reach onPostExecute after the new one starts.
			if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
				loadTask.cancel(true);
			loadTask = new PaperStateLoader(paperId);
			loadTask.setListener(new PaperDataListener(this));
			loadTask.execute(new Void[0]);
		} catch (Exception e) {
		}
	}

}
