/*
 * Caches the three text views of a schedule row, so ScheduleAdapter can reuse them without new
 * lookups.
 */
package com.calsanex.rss.module.lookup.tv.ui;

import android.widget.TextView;

class ViewHolder
{
	TextView hourView;
	TextView titleView;
	TextView descriptionView;
	
	ViewHolder()
	{
		super();
	}
}
