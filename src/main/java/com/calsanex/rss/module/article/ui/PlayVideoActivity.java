/*
 * Plays the first of the video URLs passed under ____VIDEO_LINK in a VideoView with standard media
 * controls; with no URLs no layout is set.
 */
package com.calsanex.rss.module.article.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;

public class PlayVideoActivity extends BaseActivity {
    /**
     * Index into videoUrls of the clip being played, -1 until playback starts; the completion
     * listener is given this activity and the view.
     */
    int currentIndex = -1;
    String[] videoUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUrls = getIntent().getStringArrayExtra("____VIDEO_LINK");
        if (null != videoUrls && videoUrls.length > 0) {
            setContentView(R.layout.activity_playvideo);
            final VideoView video = (VideoView) findViewById(R.id.videoview);

            video.setOnCompletionListener(new PlayVideoCompletionListener(this, video));
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(video);
            mediaController.setMediaPlayer(video);

            currentIndex = 0;
            Uri videoUri = Uri.parse(videoUrls[currentIndex]);
            video.setMediaController(mediaController);
            video.setVideoURI(videoUri);
            video.start();
        }
    }
}
