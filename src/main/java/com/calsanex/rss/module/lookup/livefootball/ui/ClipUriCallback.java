/*
 * Handles the result of resolving a clip link. On success with at least one item, it hides the
 * progress view and plays the first resolved address in the activity's video view. Otherwise it
 * shows an error toast.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.request.ClipRequest;

class ClipUriCallback implements OnWorkCompleted {

	final FootballClipActivity activity;
	private final ClipRequest loader;

	ClipUriCallback(FootballClipActivity activity, ClipRequest loader) {
		super();
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void onWorkCompleted(OperationResult completed) {
		// The request's rules are cleared before the branch, so this happens whether the lookup
		// succeeded or not.
		loader.clearRules();
		if (completed.getStatus() == ResultStatus.Success
				&& completed.getItems().size() > 0) {
			if (activity.progressView != null) {
				activity.progressView.setVisibility(View.GONE);
			}
			// Only the first item is used, and its toString form is parsed as the URI.
			Uri videoLink = Uri.parse(completed.getItems().get(0).toString());
			activity.videoView.setVideoURI(videoLink);
			activity.videoView.start();
		} else {
			Toast.makeText(
					activity,
					activity.getString(R.string.lfb_resolve_uri_error),
					Toast.LENGTH_LONG).show();
		}
	}

}
