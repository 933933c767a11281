/*
 * Applies a loaded page of matches to the activity's adapter like the first list callback, but
 * leaves search mode unchanged. A null or failed result shows an error toast.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.request.ListRequest;

class SecondAsyncLoadCallback implements OnWorkCompleted {

	final LiveFootballActivity activity;
	private final ListRequest loader;

	SecondAsyncLoadCallback(LiveFootballActivity activity, ListRequest loader) {
		super();
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void onWorkCompleted(OperationResult completed) {
		if (completed != null && completed.getStatus() == ResultStatus.Success) {
			// No match reference means the page starts a new list, so existing rows are cleared
			// first.
			if (loader.getMatchRel() == null) {
				activity.matchAdapter.clear();
			}
			activity.matchAdapter.addItems(completed.getItems());
			// The adapter has already copied the items, so the result's list can be emptied
			// without losing rows.
			completed.getItems().clear();
		} else {
			Toast.makeText(activity,
					activity.getString(R.string.lfb_asynload_error),
					Toast.LENGTH_LONG).show();
		}

	}

}
