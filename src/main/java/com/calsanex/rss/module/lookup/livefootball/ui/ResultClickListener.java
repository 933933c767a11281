/*
 * Turns a click on a drawer result row into a ClipLinkListener call. A Favorite row sends its
 * title and url to onLinkResolved; any other row is cast to Subscription and sends its name and
 * url to onLinkFailed. Clicks do nothing while no listener is set.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.model.Favorite;
import com.calsanex.rss.model.Subscription;

class ResultClickListener implements AdapterView.OnItemClickListener {
    final LiveFootballDrawerFragment outer;

    ResultClickListener(LiveFootballDrawerFragment paramLiveFootballDrawerFragment)
    {
        this.outer = paramLiveFootballDrawerFragment;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong){

        if (outer.listener != null){
            Object localObject = outer.resultAdapter.getItem(paramInt);
            if ((localObject instanceof Favorite))
                outer.listener.onLinkResolved(((Favorite)localObject).getTitle(), ((Favorite)localObject).getUrl());
            else
                outer.listener.onLinkFailed(((Subscription)localObject).getName(), ((Subscription)localObject).getUrl());
        }
    }
}
