/*
 * Caches a paper row's title view and checkbox in the row's tag, so PaperListAdapter can rebind a
 * recycled row without finding them again.
 */
package com.calsanex.rss.module.paper.ui;

import android.widget.CheckBox;
import android.widget.TextView;

class PaperItemHolder {
	TextView titleView;
	CheckBox checkBox;
	final PaperListAdapter adapter;

	PaperItemHolder(PaperListAdapter adapter) {
		this.adapter = adapter;
	}
}
