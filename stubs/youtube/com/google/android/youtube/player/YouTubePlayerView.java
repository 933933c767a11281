/*
 * Stand-in for the YouTube Android Player API, which no registry here serves: just enough for
 * FootballClipActivity to run. It plays nothing; the player view shows the id of the cued video.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider, YouTubePlayer {

	private final TextView cued;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		cued = new TextView(context);
		cued.setTextColor(Color.WHITE);
		cued.setGravity(Gravity.CENTER);
		addView(cued, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The view is its own player and is ready at once.
	 */
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		listener.onInitializationSuccess(this, this, false);
	}

	@Override
	public void cueVideo(String videoId) {
		cued.setText("YouTube " + videoId);
	}
}
