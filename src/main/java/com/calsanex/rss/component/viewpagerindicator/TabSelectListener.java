/*
 * Callback that receives the position of a selected tab.
 */
package com.calsanex.rss.component.viewpagerindicator;

public interface TabSelectListener {
	public void onTabSelected(int position);
}
