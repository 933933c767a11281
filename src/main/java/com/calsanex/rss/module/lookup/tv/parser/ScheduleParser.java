/*
 * Turns one schedule element into a ScheduleItem from the trimmed ProgramName, Description and
 * ScheduleDate texts; any failure, including a date that doesn't match the pattern, is logged and
 * gives null.
 */
package com.calsanex.rss.module.lookup.tv.parser;

import com.calsanex.rss.parse.ElementParser;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.tv.model.ScheduleItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Element;

public class ScheduleParser implements ElementParser
{

	@Override
	public Object parse(Element element)
	{
		ScheduleItem scheduleItem=null;
		try
		{
			// Dates are read as day/month/year with a 24-hour time and seconds; a new formatter
			// per call avoids sharing a SimpleDateFormat, which isn't thread-safe, across
			// background loads.
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
			scheduleItem = new ScheduleItem();
			scheduleItem.setDescription(XmlStore.getElementText(element, "Description").trim());
			scheduleItem.setTitle(XmlStore.getElementText(element, "ProgramName").trim());
			scheduleItem.setDate(df.parse(XmlStore.getElementText(element, "ScheduleDate").trim()));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			scheduleItem=null;
		}
		return scheduleItem;
	}
}
