package com.calsanex.rss.coreapp.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list the caller keeps and may change before notifying.
 */
public abstract class BaseItemAdapter extends BaseAdapter {

	protected final List items;
	private LoadCallback callback;

	public BaseItemAdapter(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setCallback(LoadCallback callback) {
		this.callback = callback;
	}

	public LoadCallback getCallback() {
		return callback;
	}
}
