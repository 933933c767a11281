/*
 * Handles a finished announcement load. When the load succeeds and returns at least one item, it
 * opens an AnnouncementDialog for the first FeedItem, but only if no fragment tagged
 * "ANNOUNCEMENT" is already attached. In every case it then asks the activity to load the paper
 * list.
 */
package com.calsanex.rss.module.home.ui;

import android.os.Bundle;

import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.FeedItem;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.setting.announcement.ui.AnnouncementDialog;

/**
 * Show the first announcement unless one is already shown
 */
class AnnouncementCallback implements OnWorkCompleted
{
    final MainFragmentActivity activity;

    AnnouncementCallback( final MainFragmentActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onWorkCompleted(final OperationResult result)
    {
        if (result.getStatus() == ResultStatus.Success)
        {
            // Both conditions must hold, so an empty result or an already attached announcement
            // fragment skips the dialog and goes straight to the paper list.
            if (result.getItems().size() > 0 &&
                activity.getSupportFragmentManager().findFragmentByTag("ANNOUNCEMENT") == null)
            {
                final FeedItem data = (FeedItem) result.getItems().get(0);

                final Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putString("type", "ANNOUNCEMENT");
                // The item's index and author are passed under the ACTION and VERB keys for the
                // dialog to read.
                bundle.putInt("ACTION", data.getIndex());
                bundle.putString("VERB", data.getAuthor());

                final AnnouncementDialog dialog = new AnnouncementDialog();
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager());
            }
        }

        // This runs after success and failure alike, so the paper list still loads when no
        // announcement could be fetched or shown.
        activity.loadPaperList();
    }
}
