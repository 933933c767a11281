/*
 * Refreshes the home fragment when a status change reports Success. On the first change after
 * launch it refreshes whatever the status.
 */
package com.calsanex.rss.module.home.ui;

import com.calsanex.rss.loader.OnStatusChanged;
import com.calsanex.rss.model.ResultStatus;

class StateChangeListener implements OnStatusChanged
{
    final MainFragmentActivity activity;

    StateChangeListener(final MainFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged( final ResultStatus status )
    {
        if (status == ResultStatus.Success ||
            activity.firstLaunch)
        {
            activity.refreshHomeFragment();
            // Once the flag is cleared, later failures no longer trigger a refresh.
            activity.firstLaunch = false;
        }
    }
}
