/*
 * Plays the clip links passed in the launching intent. It uses the YouTube player when the first
 * link contains youtube.com, and a VideoView with media controls otherwise. On the VideoView path,
 * two static lists of ClipSource rules are needed before any link is resolved. An empty list
 * starts its own loader, while a list that already has rules decrements pendingLoads here, and
 * loadVideo runs once the count reaches 0. loadVideo then wraps a dailymotion.com or vk.com link
 * in a ClipRequest with the matching rules, or plays any other link directly.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.calsanex.rss.R;
import com.calsanex.rss.module.lookup.livefootball.filter.ClipSource;
import com.calsanex.rss.module.lookup.livefootball.request.ClipRequest;
import com.calsanex.rss.module.lookup.livefootball.request.HighlightLoader;
import com.calsanex.rss.module.lookup.livefootball.request.VkSourceLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FootballClipActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    RelativeLayout progressView;
    /**
     * Index into videoLinks of the link to play; it starts at 0, and onInitializationSuccess sets
     * it back to 0.
     */
    int linkIndex = 0;
    /**
     * Rule lists still awaited before loadVideo may start, one for dailymotionSources and one for
     * vkSources; volatile so a write on one thread is seen on others.
     */
    volatile int pendingLoads = 2;
    /**
     * Static, so rules held here stay with the class across instances of this activity and let a
     * later onCreate skip the matching loader.
     */
    static List vkSources = new LinkedList();
    static List dailymotionSources = new LinkedList();
    private YouTubePlayerView youtubePlayerView;
    private YouTubePlayer youtubePlayer;
    VideoView videoView;
    String[] videoLinks;

    /**
     * Returns the v parameter of a ".../watch?v=abc_12" link. Otherwise it returns the id after
     * "embed/" when the link ends with it, so ".../embed/abc_12" gives "abc_12"; the 6 is the length
     * of "embed/". Otherwise it takes the first run of id characters followed by "?", without the
     * "?", so "abc123?x=1" gives "abc123". If no pattern matches, it returns "".
     */
    private String extractVideoId(String videoLink) {
        String VideoId = "";
        Matcher m = Pattern.compile("[?&]v=([0-9a-zA-Z_\\-]+)").matcher(videoLink);
        if (m.find())
            return m.group(1);
        m = Pattern.compile("embed/[0-9a-zA-Z_\\-]+$").matcher(videoLink);
        if (m.find())
            VideoId = videoLink.substring(m.start() + 6, m.end());
        else {
            m = Pattern.compile("[0-9a-zA-Z_\\-]+\\?").matcher(videoLink);
            if (m.find())
                VideoId = videoLink.substring(m.start(), m.end() - 1);
        }
        return VideoId;
    }

    /**
     * Picks how to play one link by host. dailymotion.com is checked first, so a link containing
     * both hosts gets the dailymotion rules. vk.com gets the vk rules, and any other link goes
     * straight to videoView.
     */
    final void loadVideo(String videoLink)
    {
        ClipRequest r = new ClipRequest(videoLink);
        if (videoLink.indexOf("dailymotion.com") != -1)
        {
            for (Object rule : dailymotionSources)
                r.addRule((ClipSource)rule);
        }
        else
        {
            if (videoLink.indexOf("vk.com") != -1)
            {
                for (Object rule : vkSources)
                    r.addRule((ClipSource)rule);
            }
            else
            {
                // The progress view is hidden only on the direct path; for the two rule-driven
                // hosts it is left as it is while the ClipRequest runs.
                if (progressView != null)
                    progressView.setVisibility(View.GONE);

                Uri uri = Uri.parse(videoLink);
                videoView.setVideoURI(uri);
                videoView.start();
                return;
            }
        }

        // The listener is attached before execute, so it is in place when the request completes;
        // the request is started with an empty argument array.
        r.setListener(new ClipUriCallback(this, r));
        r.execute(new Void[]{});
    }

    /**
     * A failed initialization does nothing here, so the progress view stays as it is.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        youtubePlayer = player;
        // cueVideo loads the first link's id without starting playback; a link from which no id
        // can be extracted is cued as the empty string.
        if (youtubePlayer != null) {
            linkIndex = 0;
            progressView.setVisibility(View.GONE);
            youtubePlayer.cueVideo(extractVideoId(videoLinks[linkIndex]));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_livefootballclip);
        progressView = (RelativeLayout) findViewById(R.id.progress_view);
        youtubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayer);
        videoView = (VideoView) findViewById(R.id.videoview);


        // Links arrive as a string-array extra; when it is missing or empty, no player is
        // initialised and nothing loads.
        videoLinks = getIntent().getStringArrayExtra("____VIDEO_LINK");
        if (videoLinks != null && videoLinks.length > 0) {
            // Only the first link decides the player for the whole array.
            if (videoLinks[0].indexOf("youtube.com") != -1)
            {
                youtubePlayerView.setVisibility(View.VISIBLE);
                youtubePlayerView.initialize(getString(R.string.youtube_api_key), this);
            }
            else
            {
                videoView.setVisibility(View.VISIBLE);
                videoView.setOnCompletionListener(new ClipCompletionListener(this));

                MediaController mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                mediaController.setMediaPlayer(videoView);
                videoView.setMediaController(mediaController);

                // The two checks are independent. If both lists already have rules, the second
                // decrement takes pendingLoads from 2 to 0 and starts the first link. If one list
                // is empty, its loader runs and the count stays at 1 here.
                if (dailymotionSources.size() == 0)
                {
                    HighlightLoader loader = new HighlightLoader();
                    loader.setListener(new PrimaryClipsCallback(this));
                    loader.execute(new Void[] {});
                }
                else
                {
                    pendingLoads--;
                    if (pendingLoads == 0)
                        loadVideo(videoLinks[linkIndex]);
                }

                if (vkSources.size() == 0)
                {
                    VkSourceLoader loader = new VkSourceLoader();
                    loader.setListener(new SecondaryClipsCallback(this));
                    loader.execute(new Void[] {});
                }
                else
                {
                    pendingLoads--;
                    if (pendingLoads == 0)
                        loadVideo(videoLinks[linkIndex]);
                }
            }
        }
    }
}
