/*
 * Holds the title, description and start time of one programme; ScheduleParser fills it and
 * ScheduleAdapter shows it, treating a null description or date as blank.
 */
package com.calsanex.rss.module.lookup.tv.model;

import java.util.Date;

public class ScheduleItem
{
	private String description;
	private String title;
	private Date date;

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String s)
	{
		description = s;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Date getDate()
	{
		return date;
	}
}
