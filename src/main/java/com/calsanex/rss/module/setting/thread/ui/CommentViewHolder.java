/*
 * Caches the five views of one comment row, found once at inflation and stored as the row's tag,
 * so CommentListAdapter can rebind recycled rows.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.widget.TextView;

import com.calsanex.rss.component.TextViewMultiLineAutoEllipsize;

class CommentViewHolder {
	public TextView titleView;
	public TextView dateView;
	public TextViewMultiLineAutoEllipsize contentView;
	public TextView userNameView;
	public TextView emailView;

}
