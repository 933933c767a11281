/*
 * Builds the drawer's content: a search box with a category spinner, and two toggle buttons over
 * three panels (search results, popular teams, popular competitions). A single ListView backed by
 * one MatchListAdapter is shared by all three panels. It is moved into whichever panel is open, so
 * only one panel shows results at a time, and panelOpen and openPanel track that panel. Opening a
 * panel or searching clears the adapter and starts a TeamLoader or CompetitionLoader, whose
 * callback appends rows. A click on a row is passed to the ClipLinkListener that the activity
 * sets.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.module.lookup.livefootball.request.CompetitionLoader;
import com.calsanex.rss.module.lookup.livefootball.request.TeamLoader;

public class LiveFootballDrawerFragment extends Fragment {
    private TextView teamButton;
    private TextView competitionButton;
    private LinearLayout searchPanel;
    private LinearLayout teamPanel;
    private LinearLayout competitionPanel;
    private EditText searchInput;
    private TeamLoader teamTask;
    private CompetitionLoader competitionTask;
    private ListView resultList;
    ClipLinkListener listener;
    /**
     * Package-private; the load callbacks append to it and ResultClickListener reads rows from it.
     */
    MatchListAdapter resultAdapter;
    /**
     * -1 means not yet computed; panelWidth fills it on first use.
     */
    int cachedPanelWidth = -1;
    /**
     * Set by CategorySelectedListener: 0 searches teams, and any other position searches
     * competitions.
     */
    int searchCategory = 0;

    /**
     * A query that is blank after trimming is rejected with a toast. Otherwise the keyboard is
     * hidden, both buttons show the closed icon, the shared list moves into the search panel, and
     * a lookup starts with the untrimmed text.
     */
    final void search() {
        String queryKey = searchInput.getText().toString();
        if (queryKey.trim().length() == 0)
            Toast.makeText(getActivity(), getActivity().getString(R.string.lfb_searchquery_empty_error), Toast.LENGTH_LONG).show();
        else
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

            competitionButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.hide), null, null, null);
            teamButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.hide), null, null, null);

            // An open team or competition panel is hidden and replaced by the search panel. If the
            // search panel is already open, the list stays where it is and only the results are
            // reloaded.
            if (panelOpen) {
                if (openPanel != null && !openPanel.equals(searchPanel)) {
                    openPanel.setVisibility(View.GONE);
                    openPanel = searchPanel;
                    searchPanel.setVisibility(View.VISIBLE);
                    // A View can have only one parent, and addView throws if the child is still
                    // attached, so the list is detached from its current panel first.
                    if (resultList.getParent() != null)
                        ((ViewGroup) resultList.getParent()).removeView(resultList);

                    searchPanel.addView(resultList);
                }
            }
            else {
                panelOpen = true;
                openPanel = searchPanel;
                searchPanel.setVisibility(View.VISIBLE);
                if (resultList.getParent() != null)
                    ((ViewGroup) resultList.getParent()).removeView(resultList);

                searchPanel.addView(resultList);
            }

            // Clearing before the lookup starts means the list holds only rows appended by the new
            // lookup's callback, apart from any from a still-running lookup of the other kind.
            resultAdapter.clear();
            if (searchCategory == 0)
                loadTeam(queryKey);
            else
                loadCompetition(queryKey);
        }
    }


    /**
     * Drawer width is 50% of the screen width on large screens and 75% otherwise, cached after the
     * first call; a 1080 px normal screen gives (int)(1080 × 0.75) = 810 px.
     */
    protected int panelWidth() {
        if (cachedPanelWidth == -1) {
            float width = CoreApp.getPaths().getScreenWidth();
            cachedPanelWidth = (int) (width * (CoreApp.isLargeScreen() ? 0.5f : 0.75f));
        }
        return cachedPanelWidth;
    }

    /**
     * panelOpen and openPanel change together: panelOpen is false exactly when openPanel is null.
     */
    private boolean panelOpen = false;
    private View openPanel = null;

    /**
     * Team button handler. It closes the team panel when that is the one open; otherwise it opens
     * the team panel in place of any other, moves the shared list into it and loads popular teams
     * with no query.
     */
    void togglePanel(final View panel) {
        if (panelOpen) {
            if (openPanel != null && openPanel.equals(teamPanel)) {
                openPanel = null;
                panelOpen = false;
                teamButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.hide), null, null, null);
                teamPanel.setVisibility(View.GONE);
            }
            else {
                teamButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.show), null, null, null);
                competitionButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.hide), null, null, null);

                // openPanel cannot be null here, because panelOpen is true only after a panel has
                // been assigned.
                openPanel.setVisibility(View.GONE);
                openPanel = teamPanel;
                teamPanel.setVisibility(View.VISIBLE);
                if (resultList.getParent() != null)
                    ((ViewGroup) resultList.getParent()).removeView(resultList);

                // The order is clear, attach, then load, so the panel shows an empty list until
                // the new rows are appended.
                resultAdapter.clear();
                teamPanel.addView(resultList);
                loadTeam(null);
            }
        } else {
            panelOpen = true;
            teamButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.show), null, null, null);
            openPanel = teamPanel;
            teamPanel.setVisibility(View.VISIBLE);
            if (resultList.getParent() != null)
                ((ViewGroup) resultList.getParent()).removeView(resultList);

            resultAdapter.clear();
            teamPanel.addView(resultList);
            loadTeam(null);
        }
    }

    /**
     * Does the same as togglePanel for the competition panel, its button and CompetitionLoader.
     */
    void toggleCompetitionPanel(final View view) {
        if (panelOpen) {
            if (openPanel != null && openPanel.equals(competitionPanel)) {
                openPanel = null;
                panelOpen = false;
                competitionButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.hide), null, null, null);
                competitionPanel.setVisibility(View.GONE);
            }
            else {
                competitionButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.show), null, null, null);
                teamButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.hide), null, null, null);

                openPanel.setVisibility(View.GONE);
                openPanel = competitionPanel;
                competitionPanel.setVisibility(View.VISIBLE);
                if (resultList.getParent() != null)
                    ((ViewGroup) resultList.getParent()).removeView(resultList);

                resultAdapter.clear();
                competitionPanel.addView(resultList);
                loadCompetition(null);
            }
        }
        else {
            panelOpen = true;
            competitionButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.show), null, null, null);
            openPanel = competitionPanel;
            competitionPanel.setVisibility(View.VISIBLE);
            if (resultList.getParent() != null)
                ((ViewGroup) resultList.getParent()).removeView(resultList);

            resultAdapter.clear();
            competitionPanel.addView(resultList);
            loadCompetition(null);
        }
    }

    /**
     * Replaces a running team lookup and starts a new one. A null queryKey leaves the loader
     * without a query, which the panel toggles use; search() passes the typed text.
     */
    private void loadTeam(String queryKey) {
        if (teamTask != null && teamTask.getStatus() == AsyncTask.Status.RUNNING)
            teamTask.cancel(true);

        teamTask = new TeamLoader();
        if (queryKey != null) {
            teamTask.setQueryKey(queryKey);
        }
        // The callback keeps this loader, so it can check whether this particular lookup was
        // cancelled.
        teamTask.setListener(new TeamLoadCallback(this, teamTask));
        teamTask.execute(new Void[]{});
    }

    /**
     * Team and competition lookups are tracked separately, so starting one never cancels the
     * other, and both append to the same adapter.
     */
    private void loadCompetition(String queryKey) {
        if (competitionTask != null && competitionTask.getStatus() == AsyncTask.Status.RUNNING)
            competitionTask.cancel(true);

        competitionTask = new CompetitionLoader();
        if (queryKey != null) {
            competitionTask.setQueryKey(queryKey);
        }
        competitionTask.setListener(new CompetitionLoadCallback(this, competitionTask));
        competitionTask.execute(new Void[]{});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated drawer layout sits in a FrameLayout at panelWidth() wide and full parent
        // height.
        FrameLayout layout = new FrameLayout(getActivity());
        LinearLayout mainPanel = (LinearLayout) inflater.inflate(R.layout.livefootball_drawer, container, false);
        layout.addView(mainPanel, new ViewGroup.LayoutParams(panelWidth(), ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflated without attaching, so the list has no parent until the first panel opens.
        resultList = (ListView) inflater.inflate(R.layout.livefootball_list, container, false);
        resultAdapter = new MatchListAdapter(this, getActivity());
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new ResultClickListener(this));

        searchPanel = (LinearLayout) mainPanel.findViewById(R.id.pnlSearchResult);
        // All three panels start hidden, which matches panelOpen false and openPanel null.
        searchPanel.setVisibility(View.GONE);

        teamPanel = (LinearLayout) mainPanel.findViewById(R.id.pnlPopularTeam);
        teamPanel.setVisibility(View.GONE);

        competitionPanel = (LinearLayout) mainPanel.findViewById(R.id.pnlPopularCompetition);
        competitionPanel.setVisibility(View.GONE);

        ImageView btnSearch = (ImageView) mainPanel.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new SearchClickListener(this));

        teamButton = (TextView) mainPanel.findViewById(R.id.btnPopularTeam);
        teamButton.setOnClickListener(new PopularTeamClickListener(this));

        competitionButton = (TextView) mainPanel.findViewById(R.id.btnPopularCompetition);
        competitionButton.setOnClickListener(new PopularCompetitionClickListener(this));

        // Spinner positions follow the order of the lfb_search_category array; search() treats
        // position 0 as the team category.
        Spinner categorySpiner = (Spinner) mainPanel.findViewById(R.id.spSearchCategory);
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.lfb_search_category, android.R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpiner.setAdapter(categoryAdapter);
        categorySpiner.setOnItemSelectedListener(new CategorySelectedListener(this));

        searchInput = (EditText) mainPanel.findViewById(R.id.txtSearchQuery);
        return layout;
    }

    /**
     * ResultClickListener ignores row clicks while this is null.
     */
    public void setListener(final ClipLinkListener listener) {
        this.listener = listener;
    }
}
