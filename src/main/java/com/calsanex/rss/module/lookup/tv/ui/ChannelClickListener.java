/*
 * Records the tapped channel on the activity, then opens the schedule dialog; the order matters,
 * because ScheduleDialogFragment reads selectedChannel while building and dismisses itself when it
 * is null.
 */
package com.calsanex.rss.module.lookup.tv.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.module.lookup.tv.model.ChannelInfo;

class ChannelClickListener implements AdapterView.OnItemClickListener
{

	final TelevisionActivity activity;

	ChannelClickListener(TelevisionActivity l)
	{
		activity = l;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		activity.selectedChannel = (ChannelInfo)activity.adapter.getItem(i);
		activity.showDialogFragment(ScheduleDialogFragment.class, "SCHEDULE");
	}
}
