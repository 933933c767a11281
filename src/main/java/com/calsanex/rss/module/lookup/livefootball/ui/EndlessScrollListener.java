/*
 * Requests the next page of matches when the list nears its end, using the last loaded item's
 * author value as the starting point.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.widget.AbsListView;

import com.calsanex.rss.model.FeedInfo;

class EndlessScrollListener implements AbsListView.OnScrollListener {

	final LiveFootballActivity activity;

	EndlessScrollListener(LiveFootballActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires in latest mode, outside search mode, with a non-empty list. With 20 rows, first
		// visible 10 and 9 visible, 10+9+1=20 meets the limit.
		if (!activity.searchMode && activity.latestMode &&
				activity.matchAdapter.getCount() > 0 &&
				firstVisibleItem + visibleItemCount + 1 >= totalItemCount) {
			FeedInfo item = (FeedInfo) activity.matchAdapter.getItem(activity.matchAdapter.getCount()-1);
			activity.loadMatches(item.getAuthor(),
					activity.highQualityMode, false, false);
		}
	}
}
