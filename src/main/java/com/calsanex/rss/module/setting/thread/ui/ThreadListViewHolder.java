/*
 * Caches the five views of one thread row so ThreadListAdapter can rebind recycled rows without
 * lookups.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.widget.TextView;

class ThreadListViewHolder {
	TextView contentView;
	TextView dateView;
	TextView emailView;
	TextView statusView;
	TextView commentCountView;

}
