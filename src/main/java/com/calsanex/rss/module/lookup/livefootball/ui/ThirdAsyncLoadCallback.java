/*
 * Handles a page the same way as the second list callback. On success the adapter is reset when
 * the request has no match reference, and then the page is appended. Otherwise an error toast
 * appears.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.request.ListRequest;

class ThirdAsyncLoadCallback implements OnWorkCompleted {

	final LiveFootballActivity activity;
	private final ListRequest loader;

	ThirdAsyncLoadCallback(LiveFootballActivity activity, ListRequest loader) {
		super();
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void onWorkCompleted(OperationResult completed) {
		if (completed != null && completed.getStatus() == ResultStatus.Success) {
			if (loader.getMatchRel() == null) {
				activity.matchAdapter.clear();
			}
			activity.matchAdapter.addItems(completed.getItems());
			// Emptying the result's list after addItems leaves the adapter's copied rows in place.
			completed.getItems().clear();
		} else {
			Toast.makeText(activity,
					activity.getString(R.string.lfb_asynload_error),
					Toast.LENGTH_LONG).show();
		}
	}
}
