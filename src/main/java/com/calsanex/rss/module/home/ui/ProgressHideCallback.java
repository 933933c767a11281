/*
 * Finishes start-up once the preceding work completes, whatever its result. It builds the pager
 * and the drawer, hides the progress view, starts loading the category papers, shows the drawer
 * layout if one exists, and sets resumeRefresh.
 */
package com.calsanex.rss.module.home.ui;

import android.view.View;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;

class ProgressHideCallback implements OnWorkCompleted
{
    final MainFragmentActivity activity;

    ProgressHideCallback( final MainFragmentActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onWorkCompleted( final OperationResult result )
    {
        // The result is never read, so a failed load still brings up the main screen.
        activity.setupViewPager();
        activity.setupDrawer();
        activity.findViewById(R.id.progress_view).setVisibility(View.GONE);

        activity.loadCategoryPapers();

        if (activity.drawerLayout != null)
        {
            activity.drawerLayout.setVisibility(View.VISIBLE);
        }

        activity.resumeRefresh = true;
    }
}
