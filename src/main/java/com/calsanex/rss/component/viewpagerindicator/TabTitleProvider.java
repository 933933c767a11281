/*
 * Supplies a title string for each page position.
 */
package com.calsanex.rss.component.viewpagerindicator;

public interface TabTitleProvider {
	public String getTitle(int position);
}
