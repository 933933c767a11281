/*
 * AsyncTask base that passes the ResultStatus returned by doInBackground to an optional listener
 * when the task completes. A subclass that returns any other non-null object makes the cast in
 * onPostExecute throw ClassCastException.
 */
package com.calsanex.rss.module.home.task;

import android.os.AsyncTask;

import com.calsanex.rss.loader.OnStatusChanged;
import com.calsanex.rss.model.ResultStatus;

public abstract class ListenableTask extends AsyncTask {
	private OnStatusChanged listener;

	protected void deliverResult(ResultStatus result) {
		if (listener != null) {
			listener.onStatusChanged(result);
		}
	}

	public void setListener(OnStatusChanged listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResultStatus) result);
	}
}
