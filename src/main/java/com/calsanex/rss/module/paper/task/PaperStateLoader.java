/*
 * Fetches the sort order for one paper's categories on a background thread and applies it to the
 * shared AppState.entries, then reports the outcome to an OnStatusChanged listener on the UI
 * thread. doInBackground delegates to load, and onPostExecute hands the result to notifyResult.
 * The listener is only told if it has been set by the time the task finishes.
 */
package com.calsanex.rss.module.paper.task;

import android.os.AsyncTask;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.loader.OnStatusChanged;
import com.calsanex.rss.util.ArticleFiles;

import java.util.Hashtable;
import java.util.Iterator;

public class PaperStateLoader extends AsyncTask {
	private int paperId;
	private OnStatusChanged listener;

	public PaperStateLoader(int categoryId) {
		this.paperId = categoryId;
	}

	protected ResultStatus load(Void... params) {
		// Stays false unless some entry's order actually differs, so an unchanged or empty reply
		// yields DoNothing rather than Success.
		boolean changed = false;
		String url = CoreApp.getUrls().getCategoryVersionUrl(paperId);
		try {
			byte[] content = ArticleFiles.download(url);
			String value = new String(content);
			Hashtable sortOrder = new Hashtable();
			// An empty reply leaves every entry untouched and ends as DoNothing.
			if (value.length() > 0) {
				// entries look like "key,order;key,order"; the first order of a key wins
				String[] entries = value.split(";");
				for (String entry : entries) {
					String[] keyValue = entry.split(",");
					int key = Integer.parseInt(keyValue[0]);
					int order = Integer.parseInt(keyValue[1]);
					// For "3,1;5,2;3,9", key 3 maps to 1 and key 5 to 2, and the later "3,9" is
					// ignored.
					if (sortOrder.get(key) == null)
						sortOrder.put(key, order);
				}

				Integer newOrder;
				for (Iterator iterator = AppState.entries.iterator(); iterator.hasNext();) {
					SortedEntry key = (SortedEntry) iterator.next();
					newOrder = (Integer) sortOrder.get(key.getKey());
					if (newOrder != null && newOrder != key.getSortOrder()) {
						key.setSortOrder(newOrder);
						changed = true;
					}
				}
				sortOrder.clear();
			}			
		} catch (Exception ex) {
			// A malformed entry makes parseInt or the [1] index throw and is reported as
			// Disconnected; parsing finishes before any order is applied, so no entry is reordered
			// in that case.
			return ResultStatus.Disconnected;
		}

		if (changed) {
			return ResultStatus.Success;
		} else {
			return ResultStatus.DoNothing;
		}
	}

	/**
	 * Runs on the UI thread via onPostExecute; with no listener the result is dropped.
	 */
	protected void notifyResult(ResultStatus result) {
		if (listener != null) {
			listener.onStatusChanged(result);
		}
	}

	public void setListener(OnStatusChanged listener) {
		this.listener = listener;
	}

	@Override
	protected ResultStatus doInBackground(Object[] params) {
		return load((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		notifyResult((ResultStatus) result);
	}
}
