/*
 * Handles a finished category lookup. On a non-null, successful result it reads the payload as a
 * String and stores it as the latest version in AppSettings, then saves the settings, but only
 * when the value differs from the stored one.
 */
package com.calsanex.rss.module.home.ui;

import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.util.settings.AppSettings;

/**
 * Save the category from the result when it differs from the stored one
 */
class CategoryChangeCallback implements OnWorkCompleted
{
    final MainFragmentActivity activity;

    CategoryChangeCallback(final MainFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onWorkCompleted(final OperationResult result)
    {
        if (result != null && result.getStatus() == ResultStatus.Success)
        {
            final String category = (String)result.getPayload();
            // A null payload compares unequal to the stored value, so it is stored.
            if (!AppSettings.getLatestVersion().equals(category))
            {
                AppSettings.setLatestVersion( category );
                // Saving only after a change avoids a settings write on every successful check.
                AppSettings.save();
            }
        }
    }
}
