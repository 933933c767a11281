/*
 * Caches an image view and a text view for a row, along with the drawer fragment that owns it.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	
	public ImageView imageView;
	public TextView textView;
	
	final LiveFootballDrawerFragment owner;
	
	ImageTextHolder(LiveFootballDrawerFragment owner) {
		super();
		this.owner = owner;
	}
}
