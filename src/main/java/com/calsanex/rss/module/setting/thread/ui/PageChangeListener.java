/*
 * Mirrors page swipes in ThreadActivity's action bar tabs; only page selection is handled, and the
 * scroll callbacks do nothing.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ThreadActivity activity;

	PageChangeListener(ThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	// keeps the selected tab in sync with the page
	@Override
	public void onPageSelected(int position) {
		// Only a differing index is set, so a page change that a tab selection caused leaves the
		// bar as it is.
		if (activity.getSupportActionBar().getSelectedNavigationIndex() != position) {
			activity.getSupportActionBar().setSelectedNavigationItem(position);
		}
	}
}
