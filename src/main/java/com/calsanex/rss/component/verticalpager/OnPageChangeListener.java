/*
 * Page-change callbacks; VerticalViewPager calls only onPageSelected, when setCurrentItem changes
 * the page.
 */
package com.calsanex.rss.component.verticalpager;

public interface OnPageChangeListener {
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
	void onPageSelected(int position);
	void onPageScrollStateChanged(int state);
}
