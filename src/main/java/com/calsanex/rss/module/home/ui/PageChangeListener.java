/*
 * Reacts to pager page changes. It records the position in AppState, sets AppState.currentPath to
 * the page's title, and refreshes either the home fragment or the current category page. The home
 * fragment is refreshed for the favorite page, for out-of-range positions, and when the favorite
 * page is the only page. When a category page is selected, it also refreshes every category page
 * at least two steps away from it.
 */
package com.calsanex.rss.module.home.ui;

import android.support.v4.view.ViewPager;

import com.calsanex.rss.R;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.SortedEntry;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final MainFragmentActivity activity;

    PageChangeListener( final MainFragmentActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged( int state )
    {
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
    {
    }

    @Override
    public void onPageSelected( final int position )
    {
        // Track current page id
        AppState.pushId(position);

        // Only the favorite page exists
        if (activity.pagerAdapter.getCount() <= 1)
        {
            AppState.currentPath = activity.getString(R.string.favorite);
            activity.refreshHomeFragment();
        }
        else if (position > 0 && position <= AppState.history.size())
        {
            // Position p maps to history entry p - 1 because position 0 is the favorite page.
            AppState.currentPath = ((SortedEntry) AppState.history.get(position - 1)).getName();
            activity.refreshCurrentPage();

            // Refresh the pages more than one step away on either side
            final int leftIndex = position - 2;
            // Example: with 7 pages and position 4, pages 1, 2 and 6 are refreshed. Pages 3, 4 and
            // 5 and the favorite page 0 are not.
            final int rightIndex = position + 2;

            if (leftIndex >= 1)
            {
                for (int i = 1; i <= leftIndex; i++)
                {
                    // getItem creates any missing fragment, so this loop can build pages that have
                    // never been shown.
                    final PageFragment fragment = (PageFragment) activity.pagerAdapter.getItem(i);
                    if (fragment != null)
                        fragment.refresh();
                }
            }

            if (rightIndex < activity.pagerAdapter.getCount())
            {
                for (int i = rightIndex; i < activity.pagerAdapter.getCount(); i++)
                {
                    final PageFragment fragment = (PageFragment) activity.pagerAdapter.getItem(i);
                    if (fragment != null)
                        fragment.refresh();
                }
            }
        }
        else
        {
            // Reached for position 0 and for any position past the history size.
            AppState.currentPath = activity.getString(R.string.favorite);
            activity.refreshHomeFragment();
        }
    }

}
