/*
 * Runs the home and paper screens in an xlarge landscape configuration, where pages are
 * VerticalViewPager grids. Rows of the grid carry tags ROW_TAG_n and cells carry CELL_TAG_n.
 * cell() locates a cell through those tags on the first VerticalViewPager under a page, and the
 * tests read the title text inside it. One test switches qualifiers between two starts to check
 * the grid is rebuilt for the new orientation. Another measures TextViewMultiLineAutoEllipsize
 * directly to check that it only takes room for whole lines.
 */
package com.calsanex.rss.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.component.TextViewMultiLineAutoEllipsize;
import com.calsanex.rss.component.verticalpager.VerticalViewPager;
import com.calsanex.rss.module.article.ui.ArticleActivity;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;
import com.calsanex.rss.module.paper.ui.PaperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * On a large screen the pages are grids of cells in a vertical pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class LargeScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        // Grid contents come from the server's papers and categories, so it runs before any test
        // here.
        StandInServer.startOnce();
    }

    /** The cell of the shown grid at this row and column. */
    private static View cell(View page, int row, int column) {
        VerticalViewPager pager = Waiting.first(page, VerticalViewPager.class);
        // The row is found first and the cell searched only inside it, because the same CELL_TAG_n
        // repeats in every row.
        return pager.findViewWithTag("ROW_TAG_" + row).findViewWithTag("CELL_TAG_" + column);
    }

    @Test
    public void theFavouritesAndACategoryShowAsGrids() {
        MainFragmentActivity home = Waiting.startHome();
        ViewPager homePager = (ViewPager) home.findViewById(R.id.viewpager);
        View favourites = ((FragmentPagerAdapter) homePager.getAdapter()).getItem(0).getView();
        // Row 0 of the favourites grid shows the favourite papers in their order, "Morning Herald"
        // first.
        assertEquals("Morning Herald", ((TextView) cell(favourites, 0, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("City Times", ((TextView) cell(favourites, 0, 1).findViewById(R.id.title)).getText().toString());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0);
        // Tab index 4 is a category whose grid fills later. The wait covers both the first row
        // existing and its first title having text, since either can lag behind.
        tabs.getChildAt(4).performClick();
        View health = ((FragmentPagerAdapter) homePager.getAdapter()).getItem(4).getView();
        Waiting.until(() -> Waiting.first(health, VerticalViewPager.class).findViewWithTag("ROW_TAG_0") != null
                && ((TextView) cell(health, 0, 0).findViewById(R.id.title)).getText().length() > 0);
        assertEquals("Vaccine news", ((TextView) cell(health, 0, 0).findViewById(R.id.title)).getText().toString());
        // Waiting.settle lets pending work finish before the paper screen is opened.
        Waiting.settle(300);

        PaperActivity paper = Waiting.openPaper(0);
        ViewPager pager = (ViewPager) paper.findViewById(R.id.viewpager);
        View world = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        Waiting.until(() -> Waiting.first(world, VerticalViewPager.class).findViewWithTag("ROW_TAG_0") != null
                && ((TextView) cell(world, 0, 0).findViewById(R.id.title)).getText().length() > 0);
        assertEquals("Harbour update 25", ((TextView) cell(world, 0, 0).findViewById(R.id.title)).getText().toString());
        // Column 2 of row 0 is the third article, so a landscape row holds at least three cells.
        assertEquals("Treaty update 23", ((TextView) cell(world, 0, 2).findViewById(R.id.title)).getText().toString());
        TextView title = (TextView) cell(world, 0, 0).findViewById(R.id.title);
        // A title at least one line high shows the cell was laid out with room for its text.
        assertTrue(title.getHeight() >= title.getLineHeight());

        // A cell in row 1 is clicked to check that cells below the first row also open
        // ArticleActivity.
        cell(world, 1, 0).performClick();
        assertEquals(ArticleActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shared grid, built in portrait by an earlier screen, takes the landscape shape of the next. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-xlarge-port-mdpi")
    public void aScreenStartedInLandscapeRebuildsAGridBuiltInPortrait() {
        // The first start runs in portrait and builds the grid there. The qualifiers then switch
        // to landscape, so the second start must rebuild it rather than reuse the portrait shape.
        Waiting.startHome();
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-xlarge-land-mdpi");
        MainFragmentActivity home = Waiting.startHome();
        View favourites = ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        assertEquals("City Times", ((TextView) cell(favourites, 0, 1).findViewById(R.id.title)).getText().toString());
        // Three children in row 0 is the landscape row width, compared with the portrait grid
        // built first.
        assertEquals(3, ((ViewGroup) Waiting.first(favourites, VerticalViewPager.class).findViewWithTag("ROW_TAG_0")).getChildCount());
    }

    /** The texts of a cell show whole lines only, and none where less than one line fits. */
    @Test
    public void aCellTextShowsOnlyTheWholeLinesItsRoomHolds() {
        TextViewMultiLineAutoEllipsize summary = new TextViewMultiLineAutoEllipsize(RuntimeEnvironment.getApplication());
        summary.setText("A summary long enough to take several lines of a narrow cell of the grid");
        summary.setMaxLines(4);
        int line = summary.getLineHeight();
        // An exact width of 120 pixels makes the text wrap over several lines, so the height
        // limit, not maxLines, decides how many lines show.
        int width = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY);
        // A limit of 2.5 lines must yield 2 whole lines; with a line height of 30 the limit is 75
        // and the measured height must fall in (30, 60].
        summary.measure(width, View.MeasureSpec.makeMeasureSpec(line * 5 / 2, View.MeasureSpec.AT_MOST));
        assertTrue(summary.getMeasuredHeight() > line && summary.getMeasuredHeight() <= line * 2);
        // A limit of two thirds of a line, for example 20 with a line of 30, holds no whole line,
        // so the measured height must be 0.
        summary.measure(width, View.MeasureSpec.makeMeasureSpec(line * 2 / 3, View.MeasureSpec.AT_MOST));
        assertEquals(0, summary.getMeasuredHeight());
    }
}
