/*
 * Holds one grid cell's looked-up views, stored in the cell's tag by PaperGridAdapter.getHolder so
 * that recycling skips findViewById.
 */
package com.calsanex.rss.module.home.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PaperViewHolder 
{
	final PaperGridAdapter adapter;
	
	PaperViewHolder(PaperGridAdapter ref)
	{adapter=ref;}
	ImageView logo;
	LinearLayout overlayEdit;
	ImageView favoriteButton;
	TextView nameView;
}
