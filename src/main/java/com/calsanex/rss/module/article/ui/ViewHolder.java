/*
 * Holds a list row's image and two text views, together with the fragment that owns the row.
 */
package com.calsanex.rss.module.article.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public ImageView image;
	public TextView title;
	public TextView subtitle;
	final ArticleDrawerFragment owner;

	ViewHolder(ArticleDrawerFragment owner) {
		this.owner = owner;
	}
}
