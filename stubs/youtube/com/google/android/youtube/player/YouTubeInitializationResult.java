/*
 * Stand-in for the YouTube Android Player API, which no registry here serves: just enough for
 * FootballClipActivity to run. It plays nothing; the player view shows the id of the cued video.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
