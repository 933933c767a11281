/*
 * When a clip finishes playing, this shows the progress view and advances the activity's link
 * index, then loads the next link if one remains.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

class ClipCompletionListener implements OnCompletionListener {

	final FootballClipActivity activity;

	ClipCompletionListener(FootballClipActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.progressView != null) {
			activity.progressView.setVisibility(View.VISIBLE);
		}
		activity.linkIndex++;
		// With three links, finishing index 2 makes the index 3, which fails this bound check, so
		// nothing further loads after the last link.
		if (activity.linkIndex < activity.videoLinks.length) {
			activity.loadVideo(activity.videoLinks[activity.linkIndex]);
		}
	}
}
