/*
 * Handles the comment list's add-more button: it fetches comments after the last one shown, and
 * the adapter's onWorkCompleted appends them.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.view.View;

import com.calsanex.rss.model.AppState;
import com.calsanex.rss.module.setting.thread.model.ThreadDetail;
import com.calsanex.rss.module.setting.thread.task.ThreadSearchTask;

class LoadMoreListener implements View.OnClickListener {
	final CommentListAdapter adapter;

	LoadMoreListener(CommentListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// Needs a last row to anchor on and no load-more already running; setting loaded to false
		// makes the result append rather than replace.
		if (adapter.items.size() > 0 && adapter.loaded) {
			adapter.loaded = false;
			if (adapter.loadTask != null) {
				adapter.loadTask.cancel(true);
			}
			// The anchor is the post time of the last row held, together with the "MORE" mode and
			// the ThreadID text.
			adapter.loadTask = new ThreadSearchTask(AppState.status.getStatus(),
					android.os.Build.VERSION.SDK_INT,
					adapter.thread.getContent(),
					"MORE",
					((ThreadDetail) adapter.items.get(adapter.items.size() - 1))
							.getPostTime());

			adapter.loadTask.setListener(adapter);
			adapter.loadTask.execute();
		}
	}
}
