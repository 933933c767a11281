/*
 * Opens the clip screen when a row's full-match label is tapped, passing the item's category split
 * on "|" as the link array, under the same extra key the row-tap path uses.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.content.Intent;
import android.view.View;

import com.calsanex.rss.model.FeedInfo;

class ClipLinkClickListener implements View.OnClickListener {

	final LiveFootballAdapter adapter;
	private final FeedInfo item;

	ClipLinkClickListener(LiveFootballAdapter adapter, FeedInfo item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, FootballClipActivity.class);
		intent.putExtra("____VIDEO_LINK", item.getCategory()
				.split("\\|"));
		adapter.activity.startActivity(intent);
	}
}
