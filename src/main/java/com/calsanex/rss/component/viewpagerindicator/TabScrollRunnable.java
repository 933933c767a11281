package com.calsanex.rss.component.viewpagerindicator;

import android.view.View;

/**
 * Scrolls the indicator so that the tab stands in its middle.
 */
class TabScrollRunnable implements Runnable {
	private final TabPageIndicator indicator;
	private final View tabView;

	TabScrollRunnable(TabPageIndicator indicator, View tabView) {
		this.indicator = indicator;
		this.tabView = tabView;
	}

	@Override
	public void run() {
		int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
		indicator.smoothScrollTo(scrollPos, 0);
		indicator.scrollRunnable = null;
	}
}
