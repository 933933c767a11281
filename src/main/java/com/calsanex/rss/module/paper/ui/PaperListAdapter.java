/*
 * Backs the paper selection list with PaperItem rows, each showing a title and a checkbox. getView
 * inflates a row once, keeps its views in a PaperItemHolder tag, and on every bind sets the title,
 * the box state and a fresh PaperCheckListener for the current item. The activity reads items and
 * getCheckedCount to act on the choice. The context is held weakly.
 */
package com.calsanex.rss.module.paper.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.module.paper.model.PaperItem;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PaperListAdapter extends BaseAdapter {
	private WeakReference contextRef;
	public List items;

	public PaperListAdapter(Context context, List items) {
		this.items = new LinkedList();
		contextRef = new WeakReference(context);
		// items is the caller's list itself, so the activity and the adapter see the same
		// PaperItem objects.
		this.items = items;
	}

	/**
	 * Counts in one pass, e.g. three rows with two checked give 2; an empty list gives 0.
	 */
	public int getCheckedCount() {
		int counter = 0;
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			PaperItem item = (PaperItem) iterator.next();
			if (item.isChecked())
				counter++;
		}

		return counter;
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
		// Every row reports id 0.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Once the context has been collected, no row is built and null is returned.
		if (contextRef.get() == null)
			return null;
		PaperItem item = (PaperItem) items.get(position);
		PaperItemHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from((Context) contextRef.get());
			convertView = inflater.inflate(R.layout.download_thumb_item, null);
			holder = new PaperItemHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.lbNoDownloadThumb);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.chkIsNoDownloadThumb);
			convertView.setTag(holder);
		} else {
			holder = (PaperItemHolder) convertView.getTag();
		}
		holder.titleView.setText(item.getTitle());
		holder.checkBox.setChecked(item.isChecked());
		// The listener is replaced on each bind because a recycled row may now show a different
		// item; an older listener would toggle that previous item.
		holder.checkBox.setOnClickListener(new PaperCheckListener(this, item));
		return convertView;
	}
}
