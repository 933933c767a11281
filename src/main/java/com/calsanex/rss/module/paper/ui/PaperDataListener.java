/*
 * Refreshes the paper activity's current page whenever a loader reports a status change, whatever
 * the reported status is.
 */
package com.calsanex.rss.module.paper.ui;

import com.calsanex.rss.loader.OnStatusChanged;
import com.calsanex.rss.model.ResultStatus;

class PaperDataListener implements OnStatusChanged {

    final PaperActivity activity;

    PaperDataListener(PaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(ResultStatus result) {
        activity.adapter.refreshPage(activity.viewPager.getCurrentItem());
    }
}
