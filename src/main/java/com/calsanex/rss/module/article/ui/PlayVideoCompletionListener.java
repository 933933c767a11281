/*
 * Plays a list of video URLs one after another in the same VideoView: on each completion it
 * advances the activity's shared currentIndex and starts the next URL, and after the last one it
 * stops without doing anything.
 */
package com.calsanex.rss.module.article.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

class PlayVideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private final VideoView videoView;
	final PlayVideoActivity activity;

	PlayVideoCompletionListener(PlayVideoActivity activity, VideoView videoView) {
		this.activity = activity;
		this.videoView = videoView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.currentIndex++;
		if (activity.currentIndex < activity.videoUrls.length) {
			Uri uri = Uri.parse(activity.videoUrls[activity.currentIndex]);
			videoView.setVideoURI(uri);
			videoView.start();
		}
	}

}
