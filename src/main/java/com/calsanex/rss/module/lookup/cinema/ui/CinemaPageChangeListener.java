/*
 * Keeps the action bar's selected tab in step when the user swipes between pages, only changing it
 * when it differs so the tab handler in CinemaActivity does not bounce the change back.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.support.v4.view.ViewPager;

class CinemaPageChangeListener implements ViewPager.OnPageChangeListener {
    final CinemaActivity activity;

    CinemaPageChangeListener(CinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.getSupportActionBar().getSelectedNavigationIndex() != position) {
            activity.getSupportActionBar().setSelectedNavigationItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
