package com.calsanex.rss.component.list;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one favourite paper card.
 */
public class PaperViewHolder {
	public ImageView homeImage;
	public ImageView image;
	public TextView paperText;
	public TextView titleText;
	public TextView contentText;
}
