/*
 * On a successful load, hands the i-th URL in the result items to the adapter's i-th page. Any
 * other status leaves the pages unchanged.
 */
package com.calsanex.rss.module.article.ui;

import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;

class SlideImagesLoadCallback implements OnWorkCompleted {
	final SlideImagesActivity activity;
	private final SlideImagesAdapter adapter;

	SlideImagesLoadCallback(SlideImagesActivity activity,
			SlideImagesAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onWorkCompleted(OperationResult result) {
		if (result.getStatus() == ResultStatus.Success) {
			// The adapter ignores URLs beyond its page count.
			for (int i = 0; i < result.getItems().size(); i++) {
				String url = (String) result.getItems().get(i);
				adapter.setImageUrl(i, url);
			}
		}
	}

}
