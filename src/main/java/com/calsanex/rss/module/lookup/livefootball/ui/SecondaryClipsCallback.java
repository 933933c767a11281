/*
 * Adds clip sources from the second parallel load to another static list on the clip activity, and
 * shares the pending-load counter with the primary callback.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.filter.ClipSource;

class SecondaryClipsCallback implements OnWorkCompleted {

	final FootballClipActivity activity;

	SecondaryClipsCallback(FootballClipActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onWorkCompleted(OperationResult completed) {
		if (completed.getStatus() == ResultStatus.Success) {
			for (Object item : completed.getItems()) {
				FootballClipActivity.vkSources.add((ClipSource) item);
			}
		}
		// The decrement and zero check run under the activity's lock, so this completion's update
		// cannot interleave with the primary callback's.
		synchronized (activity) {
			activity.pendingLoads--;
			if (activity.pendingLoads == 0) {
				activity.loadVideo(activity.videoLinks[activity.linkIndex]);
			}
		}
	}
}
