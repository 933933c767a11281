/*
 * Runs the fragment's search() when the search image is clicked; search() checks the typed query
 * and starts the lookup.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final LiveFootballDrawerFragment outer;

    SearchClickListener(LiveFootballDrawerFragment paramLiveFootballDrawerFragment)
    {
        this.outer = paramLiveFootballDrawerFragment;
    }

    @Override
    public void onClick(View paramView){
        outer.search();
    }
}
