/*
 * Picks the next load step after a status load. On success it stores the StatusInfo payload in
 * AppState.status and moves on to loadConfig. Any other status skips the config step and goes
 * straight to loadPaperList.
 */
package com.calsanex.rss.module.home.ui;

import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.StatusInfo;

class HomeLoadCallback implements OnWorkCompleted
{
    final MainFragmentActivity activity;

    HomeLoadCallback( final MainFragmentActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onWorkCompleted( final OperationResult result )
    {
        if (result.getStatus() == ResultStatus.Success)
        {
            AppState.status = (StatusInfo) result.getPayload();
            activity.loadConfig();
        }
        else
        {
            // Even after a failed status load the paper list still loads.
            activity.loadPaperList();
        }
    }
}
