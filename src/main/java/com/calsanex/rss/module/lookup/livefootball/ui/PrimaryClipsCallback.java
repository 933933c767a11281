/*
 * Collects clip sources from one of two parallel loads into a static list on the clip activity,
 * then counts that load as done. Whichever of this and the secondary callback finishes last starts
 * the current link.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.filter.ClipSource;

class PrimaryClipsCallback implements OnWorkCompleted {

	final FootballClipActivity activity;

	PrimaryClipsCallback(FootballClipActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onWorkCompleted(OperationResult completed) {
		if (completed.getStatus() == ResultStatus.Success) {
			for (Object item : completed.getItems()) {
				FootballClipActivity.dailymotionSources.add((ClipSource) item);
			}
		}
		// With pendingLoads at 2, the first completion leaves 1 and does nothing, and the second
		// reaches 0 and loads. The count drops even on failure.
		synchronized (activity) {
			activity.pendingLoads--;
			if (activity.pendingLoads == 0) {
				activity.loadVideo(activity.videoLinks[activity.linkIndex]);
			}
		}
	}
}
