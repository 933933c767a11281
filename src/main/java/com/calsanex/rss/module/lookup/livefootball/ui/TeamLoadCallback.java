/*
 * Handles the end of one team lookup. It shows a long error toast when the loader was cancelled or
 * the status is not Success; otherwise it appends the items to the drawer's result adapter and
 * then empties the result's own item list.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.request.TeamLoader;

class TeamLoadCallback implements OnWorkCompleted {
    final LiveFootballDrawerFragment outer;
    private final TeamLoader teamLoader;

    TeamLoadCallback(LiveFootballDrawerFragment paramLiveFootballDrawerFragment, TeamLoader paramTeamLoader)
    {
        this.outer = paramLiveFootballDrawerFragment;
        teamLoader = paramTeamLoader;
    }

    @Override
    public void onWorkCompleted(OperationResult item){
        // Checking this callback's own loader means that a lookup replaced by loadTeam shows the
        // toast instead of adding its rows to the new list.
        if ((teamLoader.isCancelled()) || (item.getStatus() != ResultStatus.Success))
            Toast.makeText(outer.getActivity(), outer.getActivity().getString(R.string.lfb_asynload_error), Toast.LENGTH_LONG).show();
        else{
            outer.resultAdapter.addAll(item.getItems());
            item.getItems().clear();
        }
    }
}
