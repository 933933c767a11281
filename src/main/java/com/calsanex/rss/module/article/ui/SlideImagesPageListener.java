/*
 * Asks the activity to show the title of each newly selected page; scroll offsets and scroll state
 * changes are ignored.
 */
package com.calsanex.rss.module.article.ui;

import android.support.v4.view.ViewPager;

class SlideImagesPageListener implements ViewPager.OnPageChangeListener {

	final SlideImagesActivity activity;

	SlideImagesPageListener(SlideImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.showPageTitle(position);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
