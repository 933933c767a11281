/*
 * Drives LiveFootballActivity and FootballClipActivity, both built directly by Robolectric. It
 * covers the highlights grid and its paging at the end, the menu items that switch the list, the
 * drawer's team search and clip playback. Waiting.loadsEnded runs before each test so loads left
 * from an earlier test cannot change the grid counts. titles() joins the getAuthor value of each
 * FeedInfo in the grid, such as "m8 m7 m6". play() builds the clip screen with its links in the
 * "____VIDEO_LINK" extra.
 */
package com.calsanex.rss.module.lookup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.model.Favorite;
import com.calsanex.rss.model.FeedInfo;
import com.calsanex.rss.module.lookup.livefootball.ui.FootballClipActivity;
import com.calsanex.rss.module.lookup.livefootball.ui.LiveFootballActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FootballTest {

    @BeforeClass
    public static void server() throws Exception {
        // Matches, teams and clip links come from the server, so it runs before any test here.
        StandInServer.startOnce();
    }

    @Before
    public void earlierLoadsEnd() {
        // Grid counts are asserted exactly, so loads still running from a previous test must end
        // first.
        Waiting.loadsEnded();
    }

    private static String titles(GridView grid) {
        StringBuilder rels = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            rels.append(((FeedInfo) grid.getItemAtPosition(i)).getAuthor()).append(' ');
        }
        // trim drops the space left after the last item.
        return rels.toString().trim();
    }

    @Test
    public void theLatestHighlightsPageOnToTheEnd() {
        LiveFootballActivity football = Robolectric.buildActivity(LiveFootballActivity.class).setup().get();
        GridView grid = (GridView) football.findViewById(R.id.gridMatch);
        // The first page holds six matches.
        Waiting.until(() -> grid.getCount() == 6);
        // Selecting the last of those six (position 5) loads the next page, which brings the grid
        // to eight with the newest first.
        grid.setSelection(5);
        Waiting.until(() -> grid.getCount() == 8);
        assertEquals("m8 m7 m6 m5 m4 m3 m2 m1", titles(grid));
        // Moving through the last items with a pause after each must show the end-of-list toast
        // once, not once per selection.
        grid.setSelection(6);
        Waiting.settle(500);
        grid.setSelection(7);
        Waiting.settle(500);
        assertEquals("the end of the list asks once", 1, ShadowToast.shownToastCount());
        TextView card = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.lbHomeTeam);
        assertEquals("Coast Wanderers", card.getText().toString());
    }

    @Test
    public void theMenuShowsThePopularTeamsAndTheHighQualityHighlights() {
        LiveFootballActivity football = Robolectric.buildActivity(LiveFootballActivity.class).setup().get();
        GridView grid = (GridView) football.findViewById(R.id.gridMatch);
        Waiting.until(() -> grid.getCount() == 6);
        // Menu item 1003 switches to popular teams, which changes the title and reloads the grid
        // to three matches.
        shadowOf(football).clickMenuItem(1003);
        assertEquals("Highlights of popular teams", football.getSupportActionBar().getTitle().toString());
        Waiting.until(() -> grid.getCount() == 3);
        assertEquals("m8 m7 m6", titles(grid));

        // High quality asks for the 24-hour clip list, not the latest one again.
        shadowOf(football).clickMenuItem(1002);
        assertEquals("Latest highlights in high quality", football.getSupportActionBar().getTitle().toString());
        Waiting.until(() -> grid.getCount() == 1);
        assertEquals("m8", titles(grid));
    }

    @Test
    public void theDrawerFindsATeamAndShowsItsMatches() {
        LiveFootballActivity football = Robolectric.buildActivity(LiveFootballActivity.class).setup().get();
        Waiting.openDrawer(football.findViewById(R.id.drawer_layout));
        football.findViewById(R.id.btnSearch).performClick();
        // An empty query shows a toast instead of searching.
        assertEquals("Type a team or a competition to search for.", ShadowToast.getTextOfLatestToast());

        ((EditText) football.findViewById(R.id.txtSearchQuery)).setText("rovers");
        football.findViewById(R.id.btnSearch).performClick();
        ListView results = Waiting.first(football.findViewById(R.id.pnlSearchResult), ListView.class);
        Waiting.until(() -> results.getCount() == 1);
        // The single result for "rovers" carries the team name in its url field.
        assertEquals("North Rovers", ((Favorite) results.getItemAtPosition(0)).getUrl());

        // Picking the result sets the title to the team and reloads the grid with only that team's
        // four matches.
        results.performItemClick(null, 0, 0);
        assertEquals("North Rovers", football.getSupportActionBar().getTitle().toString());
        GridView grid = (GridView) football.findViewById(R.id.gridMatch);
        Waiting.until(() -> grid.getCount() == 4);
        assertEquals("m8 m6 m3 m1", titles(grid));

        football.findViewById(R.id.btnPopularCompetition).performClick();
        ListView competitions = Waiting.first(football.findViewById(R.id.pnlPopularCompetition), ListView.class);
        // The popular-competitions panel fills later, so the test waits for its one entry.
        Waiting.until(() -> competitions.getCount() == 1);
    }

    private static FootballClipActivity play(String... links) {
        // The links travel as a String array, and the clip screen plays them in array order.
        return Robolectric.buildActivity(FootballClipActivity.class, new Intent().putExtra("____VIDEO_LINK", links)).setup().get();
    }

    @Test
    public void clipPagesResolveToTheirVideosThatPlayInTurn() {
        FootballClipActivity clip = play("http://feeds.example/clip.ashx?Site=dailymotion.com&ID=dm42",
                "http://feeds.example/clip.ashx?Site=vk.com&ID=vk7");
        VideoView video = (VideoView) clip.findViewById(R.id.videoview);
        Waiting.until(() -> shadowOf(video).getVideoURIString() != null);
        // The first link resolves to its video at quality 720 before anything plays.
        assertEquals("http://feeds.example/video.ashx?ID=dm42&Q=720", shadowOf(video).getVideoURIString());
        // Calling the completion listener directly stands for the end of the first video, which
        // must start the second, resolved at quality 480.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Waiting.until(() -> shadowOf(video).getVideoURIString().contains("vk7"));
        assertEquals("http://feeds.example/video.ashx?ID=vk7&Q=480", shadowOf(video).getVideoURIString());
    }

    @Test
    public void youTubeLinksCueTheirVideoId() {
        // Both the "watch?v=" form and the "embed/" form of a YouTube link must yield the video id
        // shown in the youtubeplayer view.
        FootballClipActivity watch = play("http://www.youtube.com/watch?v=Hq7Kd3Lm0xA");
        assertEquals("YouTube Hq7Kd3Lm0xA", CinemaTest.texts(watch.findViewById(R.id.youtubeplayer)).trim());
        FootballClipActivity embed = play("http://www.youtube.com/embed/Fm02XyZ");
        assertEquals("YouTube Fm02XyZ", CinemaTest.texts(embed.findViewById(R.id.youtubeplayer)).trim());
    }
}
