/*
 * Checks that editing the favourite papers in the home drawer changes AppState.articles and what
 * is stored. Each test starts home with Waiting.startHome and opens the drawer with drawer(). It
 * enters edit mode with the edit button, taps stars by drawer place with star(), and commits by
 * pressing the edit button again. ids() then reads the resulting order of paper ids from
 * AppState.articles. One test restarts home to see the saved list come back; the other clears
 * every star and expects the favourites file to be gone.
 */
package com.calsanex.rss.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.GridView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Editing the favourite papers in the home drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @BeforeClass
    public static void server() throws Exception {
        // The drawer's papers and their ids come from the server's data, so the server must be up
        // before any activity starts.
        StandInServer.startOnce();
    }

    private static GridView drawer(MainFragmentActivity home) {
        // The drawer is opened before the grid is fetched; star() then builds item views from this
        // grid's adapter.
        Waiting.openDrawer(home.findViewById(R.id.drawer_layout));
        return (GridView) home.findViewById(R.id.gridview);
    }

    /** Taps the star over the paper at this place of the drawer. */
    private static void star(GridView papers, int place) {
        // A fresh item view is taken from the adapter rather than a laid-out child of the grid, so
        // no layout pass is needed before the tap on overlayEdit.
        papers.getAdapter().getView(place, null, papers).findViewById(R.id.overlayEdit).performClick();
    }

    /**
     * Ids are joined with no separator, so papers 1, 2 and 3 give "123"; this stays readable only
     * while ids are single digits, and a list entry that is not an Article2 fails the cast.
     */
    private static String ids() {
        StringBuilder ids = new StringBuilder();
        for (Object paper : AppState.articles) {
            ids.append(((Article2) paper).getId());
        }
        return ids.toString();
    }

    @Test
    public void starredPapersAreSavedAndShownAgainAtTheNextStart() {
        MainFragmentActivity home = Waiting.startHome();
        assertEquals("123", ids());
        GridView papers = drawer(home);
        home.findViewById(R.id.btnEditFavorite).performClick();
        // The star tapped at place 1 is undone by the cancel button, so paper 2 survives the later
        // commit.
        star(papers, 1);
        home.findViewById(R.id.btnCancelEditFavorite).performClick();
        home.findViewById(R.id.btnEditFavorite).performClick();
        // Tapping the star at place 0 marks paper 1, and the next press of the edit button
        // commits, so paper 1 is removed and "23" remains.
        star(papers, 0);
        home.findViewById(R.id.btnEditFavorite).performClick();
        // The list shrinks some time after the commit, so the test waits for two entries before
        // comparing.
        Waiting.until(() -> AppState.articles.size() == 2);
        assertEquals("23", ids());
        assertEquals(View.GONE, home.findViewById(R.id.btnCancelEditFavorite).getVisibility());

        // A new start reads the favourites back from storage, so the committed order must
        // reappear.
        Waiting.startHome();
        assertEquals("23", ids());
    }

    @Test
    public void noStarredPaperDeletesTheStoredFavourites() {
        MainFragmentActivity home = Waiting.startHome();
        GridView papers = drawer(home);
        home.findViewById(R.id.btnEditFavorite).performClick();
        star(papers, 0);
        star(papers, 1);
        star(papers, 2);
        // Committing with all three papers starred leaves an empty list, and the favourites file
        // is then expected to be deleted rather than written empty.
        home.findViewById(R.id.btnEditFavorite).performClick();
        assertEquals(0, AppState.articles.size());
        assertFalse(new File(CoreApp.getPaths().getFavoriteFile()).exists());
    }
}
