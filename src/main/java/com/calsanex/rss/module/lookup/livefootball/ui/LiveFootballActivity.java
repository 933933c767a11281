/*
 * Shows a single-column grid of football clip entries and lets the user change which list fills
 * it, through the options menu or through the team and competition drawer. Every list change
 * cancels a running ListRequest held in clipLoadTask and starts a new one with different filters,
 * each with its own callback bound to that request. The drawer fragment reports picks through the
 * ClipLinkListener methods, which clear the grid and load a team or competition list. latestMode
 * and highQualityMode record which menu choice produced the current list.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.module.lookup.livefootball.request.ListRequest;

public class LiveFootballActivity extends BaseActivity implements ClipLinkListener {
    private GridView matchGrid;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ViewGroup drawerGallery;
    private LiveFootballDrawerFragment drawerFragment;
    LiveFootballAdapter matchAdapter;
    private int gridColumnWidth = 0;
    int gridItemHeight = 0;
    boolean latestMode = true;
    boolean highQualityMode = false;
    boolean searchMode = false;
    private ListRequest clipLoadTask;

    /**
     * Uses densityDpi / 160 as the scale, so at 320 dpi, 10 dp gives 20 px.
     */
    float dpToPx(float dp){
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float fpixels = metrics.densityDpi / 160f;
        return dp * fpixels;
    }

    /**
     * Loads the list with all three filter flags false.
     */
    private void loadMatchesBy(String matchrel) {
        loadMatches(matchrel, false, false, false);
    }

    /**
     * topteam takes precedence over topcompetition, and both over highquality (the 24-hour clip
     * list), so at most one of those filters is set. A null matchrel leaves the request's match
     * setting untouched.
     */
    void loadMatches(String matchrel, boolean highquality, boolean topteam, boolean topcompetition) {
        // Only a RUNNING task is cancelled; a task that is still PENDING or already FINISHED is
        // just replaced by the new one.
        if (clipLoadTask != null && clipLoadTask.getStatus() == AsyncTask.Status.RUNNING)
            clipLoadTask.cancel(true);

        // No further page is asked for until this list has arrived, so neither further scroll
        // events nor paging the list still on screen can start another request.
        searchMode = true;
        clipLoadTask = new ListRequest();
        if (matchrel != null) {
            clipLoadTask.setMatchRel(matchrel);
        }
        if (topteam) {
            clipLoadTask.setPopularTeam(topteam);
        } else if (topcompetition) {
            clipLoadTask.setPopularCompetition(topcompetition);
        } else if (highquality) {
            clipLoadTask.setLast24h(highquality);
        }
        clipLoadTask.setListener(new FirstAsyncLoadCallback(this, clipLoadTask));
        clipLoadTask.execute(new Void[]{});
    }

    private void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // The toggle is registered as the drawer listener, so it receives the drawer's open and
        // close events.
        drawerToggle = new LiveFootballDrawerToggle(this, this, drawerLayout, R.drawable.ic_un_favorite, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);

        drawerGallery = (ViewGroup) findViewById(R.id.drawer_gallery);
        // This activity becomes the fragment's ClipLinkListener before the fragment is committed,
        // so row clicks in the drawer arrive in onLinkResolved or onLinkFailed.
        drawerFragment = new LiveFootballDrawerFragment();
        drawerFragment.setListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.drawer_gallery, drawerFragment);
        transaction.commit();
    }

    /**
     * Sizes the single column to the shorter screen side minus 10 dp of padding on each side, and
     * items to 60% of that width. With a 720 px short side at 320 dpi, padding is 20 px, the
     * column is 720 − 40 = 680 px, item height is (int)(680 × 0.6) = 408 px and vertical spacing
     * is 40 / 2 = 20 px.
     */
    private void setupGrid() {
        float padding = dpToPx(10);
        float horizontalSpace = padding * 2;
        int w = CoreApp.getPaths().getScreenWidth();
        int h = CoreApp.getPaths().getScreenHeight();
        int screenWidth = w < h ? w : h;
        this.gridColumnWidth = screenWidth - (int) horizontalSpace;
        this.gridItemHeight = (int) (gridColumnWidth * 0.6f);

        matchGrid.setNumColumns(1);
        matchGrid.setColumnWidth(gridColumnWidth);
        matchGrid.setVerticalSpacing((int) horizontalSpace / 2);

        matchAdapter = new LiveFootballAdapter(this, this);
        matchGrid.setAdapter(matchAdapter);
        matchGrid.setOnItemClickListener(new ClipItemClickListener(this));
        matchGrid.setOnScrollListener(new EndlessScrollListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Ids 1001 to 1004 are matched in onOptionsItemSelected. Only the refresh item may appear
        // in the action bar; the other three always stay in the overflow menu.
        MenuItem item = menu.add(0, 1001, 0, R.string.lfb_reload_latest_highlights);
        item.setIcon(R.drawable.ic_action_refresh);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        menu.add(0, 1002, 0, R.string.lfb_high_quality_clip).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 1003, 0, R.string.lfb_popular_team).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(0, 1004, 0, R.string.lfb_popular_competition).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId())
        {
            // 1001 and 1002 both set latestMode. They differ in highQualityMode and in whether the
            // 24-hour filter is requested.
            case 1001:
                result = true;
                latestMode = true;
                highQualityMode = false;

                getSupportActionBar().setTitle(getString(R.string.lfb_latest_highlights));
                loadMatchesBy(null);
                break;

            case 1002:
                result = true;
                latestMode = true;
                highQualityMode = true;

                getSupportActionBar().setTitle(getString(R.string.lfb_latest_highlights_high_quality_clip));
                loadMatches(null, true, false, false);
                break;

            // The popular team and popular competition choices clear latestMode but leave
            // highQualityMode at its last value.
            case 1003:
                result = true;
                latestMode =false;
                getSupportActionBar().setTitle(getString(R.string.lfb_latest_highlights_popular_team));
                loadMatches(null, false, true, false);
                break;

            case 1004:
                result = true;
                latestMode =false;
                getSupportActionBar().setTitle(getString(R.string.lfb_latest_highlights_popular_competition));
                loadMatches(null, false, false, true);
                break;

            default:
                // Any other id goes to BaseActivity's handling.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.lfb_latest_highlights));
        setContentView(R.layout.activity_livefootball);

        matchGrid = (GridView) findViewById(R.id.gridMatch);

        // The content view must be set first, because both setup methods look up views in it.
        // setupGrid creates matchAdapter before the first list is requested.
        setupDrawer();
        setupGrid();
        loadMatchesBy(null);
    }

    /**
     * Handles a team pick from the drawer: it closes the drawer, empties the grid at once and
     * requests that team's list. Unlike loadMatches, it leaves searchMode untouched and uses
     * SecondAsyncLoadCallback.
     */
    @Override
    public void onLinkResolved(String teamId, String teamName) {
        drawerLayout.closeDrawer(drawerGallery);
        matchAdapter.clear();
        latestMode = false;
        getSupportActionBar().setTitle(teamName);
        if (clipLoadTask != null && clipLoadTask.getStatus() == AsyncTask.Status.RUNNING)
            clipLoadTask.cancel(true);

        clipLoadTask = new ListRequest();
        clipLoadTask.setTeamId(teamId);
        clipLoadTask.setListener(new SecondAsyncLoadCallback(this, clipLoadTask));
        clipLoadTask.execute(new Void[]{});
    }

    /**
     * Receives the non-Favorite rows that ResultClickListener forwards. It mirrors onLinkResolved
     * with a competition id filter and ThirdAsyncLoadCallback.
     */
    @Override
    public void onLinkFailed(String competitionId, String competitionName) {
        drawerLayout.closeDrawer(drawerGallery);
        matchAdapter.clear();
        latestMode = false;
        getSupportActionBar().setTitle(competitionName);
        if (clipLoadTask != null && clipLoadTask.getStatus() == AsyncTask.Status.RUNNING)
            clipLoadTask.cancel(true);

        clipLoadTask = new ListRequest();
        clipLoadTask.setCompetitionId(competitionId);
        clipLoadTask.setListener(new ThirdAsyncLoadCallback(this, clipLoadTask));
        clipLoadTask.execute(new Void[]{});
    }
}
