/*
 * Forwards a click on the popular team button to the fragment's togglePanel, which opens or closes
 * the team panel and loads its list.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.view.View;

class PopularTeamClickListener implements View.OnClickListener {
    final LiveFootballDrawerFragment outer;

    PopularTeamClickListener(LiveFootballDrawerFragment paramLiveFootballDrawerFragment)
    {
        this.outer = paramLiveFootballDrawerFragment;
    }

    @Override
    public void onClick(View paramView){
        outer.togglePanel(paramView);
    }
}
