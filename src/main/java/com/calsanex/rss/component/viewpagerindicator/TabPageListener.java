/*
 * An empty interface that only extends ViewPager's page-change listener; TabPageIndicator
 * implements it.
 */
package com.calsanex.rss.component.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface TabPageListener extends ViewPager.OnPageChangeListener {
}
