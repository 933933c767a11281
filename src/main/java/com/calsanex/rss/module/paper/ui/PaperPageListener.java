/*
 * Reacts to page selection in the paper activity's ViewPager. It records the new position and page
 * title in AppState, refreshes the current page, and unloads the content of every page outside the
 * current page and its two neighbours. Scroll callbacks are ignored.
 */
package com.calsanex.rss.module.paper.ui;

import android.support.v4.view.ViewPager;

import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.model.AppState;

class PaperPageListener implements ViewPager.OnPageChangeListener {

    final PaperActivity activity;

    PaperPageListener(PaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        AppState.pushId(position);
        // The cast requires the adapter to return String titles.
        AppState.currentPath = (String) activity.adapter.getPageTitle(position);
        activity.adapter.refreshPage(activity.viewPager.getCurrentItem());
        int now = activity.viewPager.getCurrentItem();

        // Release pages more than one step away from the current one
        int up = now - 2;
        int down = now + 2;
        // Example: with current page 5, up is 3 and pages 0 to 3 are unloaded; down is 7, so pages
        // from 7 on are unloaded, leaving 4, 5 and 6 loaded.
        if (up >= 0) {
            for (int i = 0; i <= up; i++) {
                PageFragment pf = (PageFragment) activity.adapter.getFragment(i);
                // Pages with no fragment yet are skipped.
                if (pf != null) {
                    pf.unloadContent();
                }
            }

        }

        if (down < activity.adapter.getCount()) {
            for (int i = down; i < activity.adapter.getCount(); i++) {
                PageFragment pf = (PageFragment) activity.adapter.getFragment(i);
                if (pf != null) {
                    pf.unloadContent();
                }
            }

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
