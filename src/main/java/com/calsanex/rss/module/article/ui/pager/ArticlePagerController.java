/*
 * Builds the article pager view for an ArticleActivity and connects the adapter, the page listener
 * and their shared state. The constructor inflates the layout, attaches the adapter and jumps to
 * the activity's article id. It registers ArticlePageListener only after that jump, so the
 * listener never reports the jump. The adapter and listener read this object's package fields
 * directly: the fragment cache, the ignore flag and the activity.
 */
package com.calsanex.rss.module.article.ui.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calsanex.rss.R;
import com.calsanex.rss.module.article.ui.ArticleActivity;
import com.calsanex.rss.module.article.ui.ArticleFragment;

import java.util.LinkedList;
import java.util.List;

public class ArticlePagerController {
	private ViewPager viewPager;

	ArticlePagerAdapter pagerAdapter;

	/**
	 * While true, ArticlePageListener skips the next page selection. The pager's first page is
	 * set before its listener is registered, so no selection needs skipping at the start.
	 */
	boolean ignoreNextChange = false;

	ArticleActivity activity;

	/**
	 * Filled by ArticlePagerAdapter in the order of AppState.pending and read back through its
	 * getItem.
	 */
	List fragmentCache = new LinkedList();

	private View rootView;

	public ArticlePagerController(ArticleActivity activity) {
		this.activity = activity;

		rootView = this.activity.getLayoutInflater().inflate(
				R.layout.activity_view_article_list, null);

		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		pagerAdapter = new ArticlePagerAdapter(this,
				this.activity.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(this.activity.getArticleId());
		viewPager.setOnPageChangeListener(new ArticlePageListener(this));
	}

	public View getView() {
		return rootView;
	}

	public void setCurrentPage(int position) {
		// The pager moves only when the requested position differs from the current one.
		if (viewPager.getCurrentItem() != position) {
			viewPager.setCurrentItem(position);
		}
	}

	/**
	 * Refreshes the text size on the current page and on each neighbour that exists. For example,
	 * at position 0 of 5 pages it refreshes pages 0 and 1.
	 */
	public void loadNearbyPages() {
		int position = viewPager.getCurrentItem();
		((ArticleFragment) pagerAdapter.getItem(position))
				.refreshTextSize();

		if (position > 0) {
			((ArticleFragment) pagerAdapter.getItem(position - 1))
					.refreshTextSize();
		}

		if (position < pagerAdapter.getCount() - 1) {
			((ArticleFragment) pagerAdapter.getItem(position + 1))
					.refreshTextSize();
		}
	}

	public int getCurrentPage() {
		return viewPager.getCurrentItem();
	}

	public void refresh() {
		// Makes the pager read getCount again after AppState.pending has changed.
		pagerAdapter.notifyDataSetChanged();
	}

}
