/*
 * Applies a loaded page of matches to the activity's adapter, or shows an error toast when the
 * result is null or unsuccessful. Unlike the other two list callbacks, it also leaves search mode.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.request.ListRequest;

class FirstAsyncLoadCallback implements OnWorkCompleted {

	final LiveFootballActivity activity;
	private final ListRequest loader;

	FirstAsyncLoadCallback(LiveFootballActivity activity, ListRequest loader) {
		super();
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void onWorkCompleted(OperationResult completed) {
		if (completed != null && completed.getStatus() == ResultStatus.Success) {
			// The next page may be asked for once this one has arrived.
			activity.searchMode = false;
			// A null match reference from the request means a fresh list, so old rows are dropped;
			// otherwise the page is appended.
			if (loader.getMatchRel() == null) {
				activity.matchAdapter.clear();
			}
			activity.matchAdapter.addItems(completed.getItems());
			// addItems copies each element into the adapter's own list, so emptying the result
			// afterwards removes no rows.
			completed.getItems().clear();
		} else {
			Toast.makeText(activity,
					activity.getString(R.string.lfb_asynload_error),
					Toast.LENGTH_LONG).show();
		}
	}
}
