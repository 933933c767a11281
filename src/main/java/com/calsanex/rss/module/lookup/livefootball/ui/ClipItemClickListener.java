/*
 * Opens the clip screen for a tapped list row, passing the row's publisher value split into an
 * array of links.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.model.FeedInfo;

class ClipItemClickListener implements AdapterView.OnItemClickListener {

	final LiveFootballActivity activity;

	ClipItemClickListener(LiveFootballActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		FeedInfo item = (FeedInfo) activity.matchAdapter.getItem(position);
		Intent intent = new Intent(activity, FootballClipActivity.class);
		// The pipe is escaped because split takes a regex; "a|b" gives two links, and trailing
		// empty pieces are dropped.
		intent.putExtra("____VIDEO_LINK", item.getPublisher()
				.split("\\|"));
		activity.startActivity(intent);
	}

}
