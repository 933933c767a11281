/*
 * Forwards a click on the drawer's popular competition button to toggleCompetitionPanel, which
 * opens or closes that panel and loads its list.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.view.View;

class PopularCompetitionClickListener implements View.OnClickListener {
    final LiveFootballDrawerFragment outer;

    PopularCompetitionClickListener(LiveFootballDrawerFragment paramLiveFootballDrawerFragment)
    {
        this.outer = paramLiveFootballDrawerFragment;
    }

    @Override
    public void onClick(View paramView){
        outer.toggleCompetitionPanel(paramView);
    }
}
