/*
 * The reported status is not read, so a failed load triggers the same refresh of the activity's
 * current page as a successful one.
 */
package com.calsanex.rss.module.home.ui;

import com.calsanex.rss.loader.OnStatusChanged;
import com.calsanex.rss.model.ResultStatus;

/**
 * Refresh the current page when the status changes
 */
class ReloadListener implements OnStatusChanged
{
    final MainFragmentActivity activity;

    ReloadListener( final MainFragmentActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(ResultStatus status)
    {
        activity.refreshCurrentPage();
    }
}
