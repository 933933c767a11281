/*
 * Draws schedule rows as hour, title and description from ScheduleItem objects, reusing recycled
 * rows through a ViewHolder kept in each view's tag.
 */
package com.calsanex.rss.module.lookup.tv.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.adapter.BaseItemAdapter;
import com.calsanex.rss.module.lookup.tv.model.ScheduleItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ScheduleAdapter extends BaseItemAdapter
{
	public ScheduleAdapter(List list)
	{
		super(list);
	}

	/**
	 * Shows the start time as 24-hour hours and minutes, or clears the text when the item has no
	 * date, so a recycled row doesn't keep an old time.
	 */
	private  void formatTime(TextView textView, ScheduleItem item)
	{
		if (item.getDate() != null)
		{
			SimpleDateFormat  dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
			textView.setText( dateFormat.format(item.getDate()));
		} 
		else
		{
			textView.setText("");
		}
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		if (getItem(i) == null)
		{
			return null;
		}
		ViewHolder holder;
		// A fresh row is inflated with the application context and no parent, and its three text
		// views are looked up once and cached.
		if (view == null)
		{
			holder = new ViewHolder();
			
			view = LayoutInflater.from(CoreApp.getInstance()).inflate(R.layout.tv_channel_schedule_list_item, null);
			holder.hourView = (TextView) view.findViewById(R.id.hour);
			holder.descriptionView = (TextView) view.findViewById(R.id.description);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		} 
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		ScheduleItem scheduleItem = (ScheduleItem) getItem(i);
		// Setting blank text on null also clears what a recycled row showed before.
		if (scheduleItem.getDescription() != null)
		{
			holder.descriptionView.setText(scheduleItem.getDescription());
		} 
		else
		{
			holder.descriptionView.setText("");
		}
		holder.titleView.setText(scheduleItem.getTitle());
		formatTime(holder.hourView, scheduleItem);
		return view;
	}
}
