/*
 * Stores the chosen position of the drawer's search-category spinner in the fragment's
 * searchCategory, which search() reads to start a team lookup (0) or a competition lookup (any
 * other position).
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.view.View;
import android.widget.AdapterView;

class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final LiveFootballDrawerFragment outer;

    CategorySelectedListener(LiveFootballDrawerFragment paramLiveFootballDrawerFragment)
    {
        this.outer = paramLiveFootballDrawerFragment;
    }

    @Override
    public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong){
        outer.searchCategory = paramInt;
    }

    @Override
    public void onNothingSelected(AdapterView paramAdapterView){
    }
}
