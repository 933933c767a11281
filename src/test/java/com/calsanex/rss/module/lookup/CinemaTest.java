/*
 * Walks the look-up screens: from the home drawer to LookupActivity and its menu rows, then the
 * city dialog of the cinema row. From there it covers CinemaActivity with its movie and cinema
 * pages, the two detail screens, the schedule dialog and the trailer and map links. A click only
 * records an intent, so each helper builds the next activity from that intent with
 * Robolectric.buildActivity and setup. Lists fill after their screens appear, so steps wait on
 * counts with Waiting.until before asserting. texts() gathers the text under a view and is also
 * used by FootballTest.
 */
package com.calsanex.rss.module.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.module.article.ui.PlayVideoActivity;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;
import com.calsanex.rss.module.lookup.cinema.detail.ui.CinemaDetailActivity;
import com.calsanex.rss.module.lookup.cinema.detail.ui.MovieDetailActivity;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;
import com.calsanex.rss.module.lookup.cinema.ui.CinemaActivity;
import com.calsanex.rss.module.lookup.livefootball.ui.LiveFootballActivity;
import com.calsanex.rss.module.lookup.lottery.ui.LotteryActivity;
import com.calsanex.rss.module.lookup.tv.ui.TelevisionActivity;
import com.calsanex.rss.module.lookup.ui.LookupActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CinemaTest {

    @BeforeClass
    public static void server() throws Exception {
        // Cities, cinemas, movies and schedules all come from the server, so it is started first.
        StandInServer.startOnce();
    }

    /** The look-ups screen, reached from the home drawer. */
    static LookupActivity lookups() {
        MainFragmentActivity home = Waiting.startHome();
        Waiting.openDrawer(home.findViewById(R.id.drawer_layout));
        home.findViewById(R.id.btnLookup).performClick();
        // The drawer's look-up button only records an intent; the screen is built and set up from
        // it here.
        return Robolectric.buildActivity(LookupActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static ListView cities(LookupActivity lookups) {
        ((ListView) lookups.findViewById(R.id.listview)).performItemClick(null, 1, 0);
        Waiting.settle(0);
        // Waiting.settle(0) runs before the fragment is looked up. The dialog's city list appears
        // later, so it is waited for under the dialog's decor view.
        Dialog dialog = ((DialogFragment) lookups.getSupportFragmentManager().findFragmentByTag("CINEMA")).getDialog();
        Waiting.until(() -> Waiting.first(dialog.getWindow().getDecorView(), ListView.class) != null);
        return Waiting.first(dialog.getWindow().getDecorView(), ListView.class);
    }

    private static CinemaActivity city(int place) {
        LookupActivity lookups = lookups();
        // Tapping a city starts CinemaActivity; place 0 is "North City".
        cities(lookups).performItemClick(null, place, 0);
        CinemaActivity cinema = Robolectric.buildActivity(CinemaActivity.class, shadowOf(lookups).getNextStartedActivity()).setup().get();
        // Page 0 lists movies and page 1 cinemas; list() returns null until a page's fragment has
        // a view, hence the null checks before the counts.
        Waiting.until(() -> list(cinema, 0) != null && list(cinema, 0).getCount() > 0 && list(cinema, 1) != null && list(cinema, 1).getCount() > 0);
        return cinema;
    }

    /** The list of the page at this place of the activity's pager. */
    private static ListView list(android.app.Activity activity, int page) {
        Fragment fragment = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(page);
        // A fragment whose view does not yet exist gives null instead of failing, so the result
        // can be polled.
        return fragment.getView() == null ? null : Waiting.first(fragment.getView(), ListView.class);
    }

    private static Intent nextStarted() {
        // Used for intents started from views inside a page, read from the application's record of
        // started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theLookupMenuOpensItsFourScreens() {
        LookupActivity lookups = lookups();
        ListView rows = (ListView) lookups.findViewById(R.id.listview);
        assertEquals(4, rows.getCount());
        // Row 1 is null because it opens the city dialog rather than a screen. The loop steps by 2
        // from row 0, then by 1, so it visits rows 0, 2 and 3.
        Class[] screens = {LotteryActivity.class, null, TelevisionActivity.class, LiveFootballActivity.class};
        for (int row = 0; row < 4; row += row == 0 ? 2 : 1) {
            rows.performItemClick(null, row, 0);
            // Each getNextStartedActivity removes the intent it returns, so every row is checked
            // against its own start.
            assertEquals(screens[row].getName(), shadowOf(lookups).getNextStartedActivity().getComponent().getClassName());
        }
        ListView cities = cities(lookups);
        assertEquals(2, cities.getCount());
        assertEquals("North City", cities.getItemAtPosition(0).toString());
    }

    @Test
    public void aCityShowsItsMoviesAndCinemasInStepWithTheTabs() {
        CinemaActivity cinema = city(0);
        assertEquals("The Long Winter", ((MovieInfo) list(cinema, 0).getItemAtPosition(0)).getName());
        assertEquals(2, list(cinema, 0).getCount());
        assertEquals("Riverside Cinema", ((CinemaInfo) list(cinema, 1).getItemAtPosition(0)).getName());
        assertEquals(2, list(cinema, 1).getCount());

        ((ViewPager) cinema.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals(1, cinema.getSupportActionBar().getSelectedNavigationIndex());
        cinema.getSupportActionBar().setSelectedNavigationItem(0);
        assertEquals(0, ((ViewPager) cinema.findViewById(R.id.viewpager)).getCurrentItem());

        View riverside = list(cinema, 1).getAdapter().getView(0, null, list(cinema, 1));
        // The location button of the first cinema opens a map link built from its address, with
        // spaces encoded as '+'.
        riverside.findViewById(R.id.location).performClick();
        assertEquals("http://content.example/map.ashx?Address=1+River+Road", nextStarted().getDataString());
    }

    @Test
    public void aCinemaShowsItsMoviesAndAMoviesShowTimes() {
        CinemaActivity cinema = city(0);
        ListView cinemas = list(cinema, 1);
        cinemas.getAdapter().getView(0, null, cinemas).performClick();
        CinemaDetailActivity detail = Robolectric.buildActivity(CinemaDetailActivity.class, shadowOf(cinema).getNextStartedActivity()).setup().get();
        // The detail title joins the section and the cinema name with " > ".
        assertEquals("Cinemas > Riverside Cinema", detail.getTitle().toString());
        ListView movies = Waiting.first(detail.findViewById(R.id.fragment), ListView.class);
        // The cinema's movie list fills after the screen is set up, so the test waits for both
        // movies.
        Waiting.until(() -> movies.getCount() == 2);

        movies.getAdapter().getView(0, null, movies).performClick();
        Waiting.settle(0);
        Dialog times = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("MOVIE_SCHEDULE")).getDialog();
        // The schedule text fills later, so the test waits until the last show time appears. The
        // full string is then checked, with show times grouped by day after the movie and cinema
        // names.
        Waiting.until(() -> texts(times.getWindow().getDecorView()).contains("23:45"));
        String shown = texts(times.getWindow().getDecorView());
        // The shown text is passed as the failure message so a mismatch prints what the dialog
        // held.
        assertTrue(shown, shown.contains("The Long Winter(Riverside Cinema) 12/16/26 10:00 13:30 17:00 20:30 12/17/26 11:00 14:00"));

        shadowOf(detail).clickMenuItem(0);
        // The first menu item opens a geo link, where the address has spaces encoded as "%20"
        // rather than '+'.
        assertEquals("geo:0,0?q=1%20River%20Road", nextStarted().getDataString());
    }

    @Test
    public void aMovieShowsItsDetailItsCinemasAndItsTrailer() {
        CinemaActivity cinema = city(0);
        ListView movies = list(cinema, 0);
        View first = movies.getAdapter().getView(0, null, movies);
        first.findViewById(R.id.trailer).performClick();
        // The trailer button on a movie row passes the 720-quality link as the first element of
        // the "____VIDEO_LINK" array.
        assertEquals("http://feeds.example/video.ashx?ID=trailer-mv1&Q=720", nextStarted().getStringArrayExtra("____VIDEO_LINK")[0]);

        first.performClick();
        // The controller is kept so that the screen can be recreated at the end of the test.
        ActivityController<MovieDetailActivity> screen = Robolectric.buildActivity(MovieDetailActivity.class, shadowOf(cinema).getNextStartedActivity()).setup();
        MovieDetailActivity detail = screen.get();
        assertEquals("Movies > The Long Winter", detail.getTitle().toString());
        View about = ((FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        assertEquals("E. Falk", ((TextView) about.findViewById(R.id.director)).getText().toString());
        assertEquals("North Studio", ((TextView) about.findViewById(R.id.producer)).getText().toString());
        // The movie's cinema page fills later; only one cinema shows this movie.
        Waiting.until(() -> list(detail, 1) != null && list(detail, 1).getCount() == 1);
        assertEquals("Riverside Cinema", ((CinemaInfo) list(detail, 1).getItemAtPosition(0)).getName());

        list(detail, 1).getAdapter().getView(0, null, list(detail, 1)).performClick();
        Waiting.settle(0);
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("MOVIE_SCHEDULE") != null);

        about.findViewById(R.id.play_trailer).performClick();
        Intent trailer = nextStarted();
        assertEquals(PlayVideoActivity.class.getName(), trailer.getComponent().getClassName());
        // The trailer button on the detail page starts PlayVideoActivity with the 480-quality link
        // instead of the 720 one.
        assertEquals("http://feeds.example/video.ashx?ID=trailer-mv1&Q=480", trailer.getStringArrayExtra("____VIDEO_LINK")[0]);

        // A recreated screen shows its cinemas on the schedule page that its pager restored.
        screen.recreate();
        // The check reads the recreated activity through screen.get(), since recreate replaces the
        // instance held in detail.
        Waiting.until(() -> Waiting.first(screen.get().findViewById(R.id.viewpager), ListView.class) != null
                && Waiting.first(screen.get().findViewById(R.id.viewpager), ListView.class).getCount() == 1);
    }

    /** The texts of the text views under a view, joined by spaces. */
    static String texts(View root) {
        StringBuilder all = new StringBuilder();
        // A text view contributes its own text first, followed by a space, so the result keeps a
        // trailing space that callers trim or search through with contains.
        if (root instanceof TextView) {
            all.append(((TextView) root).getText()).append(' ');
        }
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a ViewGroup. Children are visited depth first in child order.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            all.append(texts(((android.view.ViewGroup) root).getChildAt(i)));
        }
        return all.toString();
    }
}
