/*
 * Click handler for indicator tabs: it reads the clicked tab's index and moves the indicator's
 * ViewPager to that page.
 */
package com.calsanex.rss.component.viewpagerindicator;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabPageIndicator indicator;

	TabClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		// The clicked view is cast to TabView, so this listener only works on tabs added by
		// TabPageIndicator.
		int position = ((TabView) view).getIndex();
		// Passing false switches pages without a smooth scroll animation.
		indicator.viewPager.setCurrentItem(position, false);
	}

}
