/*
 * Downloads a text list of key,value pairs from the URL given as the first parameter. Each value
 * becomes the sort order of the history entry with that key. The task reports Success when at
 * least one entry changed, DoNothing when none did, and Disconnected on any exception, including a
 * failed download or a malformed pair. The status reaches the listener through onPostExecute.
 */
package com.calsanex.rss.module.home.task;

import android.os.AsyncTask;

import com.calsanex.rss.loader.OnStatusChanged;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.util.ArticleFiles;

import java.util.Hashtable;
import java.util.List;

public class ReadStateTask extends AsyncTask {
	private OnStatusChanged listener;

	protected ResultStatus applyReadStates(String... params) {
		String url = params[0];
		boolean itemChanged = false;

		try {
			byte[] files = ArticleFiles.download(url);
			// Decoded with the platform default charset.
			String content = new String(files);

			Hashtable readStates = new Hashtable();
			// Empty content skips parsing and ends as DoNothing.
			if (content.length() > 0) {
				// entries look like "key,value;key,value;..."
				String[] segs = content.split(";");
				for (String seg : segs) {
					String[] value_key = seg.split(",");
					int key = Integer.parseInt(value_key[0]);
					int value = Integer.parseInt(value_key[1]);
					// The first value for a key wins; for example, "3,1;3,0" keeps 1 for key 3.
					if (readStates.get(key) == null) {
						readStates.put(key, value);
					}
				}

				for (SortedEntry item : (List<SortedEntry>) AppState.history) {
					Integer readState = (Integer) readStates.get(item.getKey());
					if (readState != null) {
						if (readState != item.getSortOrder()) {
							itemChanged = true;
							item.setSortOrder(readState);
						}
					}
				}

				readStates.clear();
			}

		} catch (Exception e) {
			return ResultStatus.Disconnected;
		}

		return itemChanged ? ResultStatus.Success : ResultStatus.DoNothing;
	}

	protected void deliverResult(ResultStatus result) {
		if (listener != null) {
			listener.onStatusChanged(result);
		}
	}

	public void setListener(OnStatusChanged listener) {
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Only the first task parameter is used, and it must be a String.
		return applyReadStates((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResultStatus) result);
	}

}
