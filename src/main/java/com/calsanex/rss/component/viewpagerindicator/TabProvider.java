/*
 * Supplies, for each page position, the tab view to show and an integer key stored on that tab.
 */
package com.calsanex.rss.component.viewpagerindicator;

public interface TabProvider {
	TabView getTab(int position);
	int getKey(int position);
}
