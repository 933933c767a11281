package com.calsanex.rss.component.list;

import android.content.Context;
import android.widget.BaseAdapter;

import com.calsanex.rss.component.paper.ListBase;
import com.calsanex.rss.loader.CallbackTask;

import java.lang.ref.WeakReference;

/**
 * A list adapter for one category. categoryPosition indexes the category list; -1 means none.
 */
public abstract class ListAdapterBase extends BaseAdapter implements ListBase {

	public int categoryPosition;
	public WeakReference contextRef;
	public CallbackTask task;
	/**
	 * False while a load runs; the footer loads more only while it is true.
	 */
	public boolean canLoadMore = true;
	/**
	 * The item of the trailing footer row.
	 */
	public Object footer = new Object();

	public ListAdapterBase(Context context, int categoryPosition) {
		this.contextRef = new WeakReference(context);
		this.categoryPosition = categoryPosition;
	}
}
