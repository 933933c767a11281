/*
 * Parses one day of show times: the DateSchedule text becomes the day's date, and every
 * TimeSchedule element below the item becomes an HH:mm time, both read with the default locale. A
 * day comes back only when it holds at least one time; otherwise, or on any exception, the result
 * is null.
 */
package com.calsanex.rss.module.lookup.cinema.parser;

import com.calsanex.rss.parse.ElementParser;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.cinema.model.DaySchedule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScheduleParser implements ElementParser {
	@Override
	public Object parse(Element item) {
		DaySchedule schedule = null;
		
		try {
			schedule = new DaySchedule();
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			SimpleDateFormat hourFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
			schedule.setDate(formatter.parse(XmlStore.getElementText(item, "DateSchedule").trim()));
			NodeList nodes = item.getElementsByTagName("TimeSchedule");
			Date date = null;
			List<Date> hours = new LinkedList<Date>();
			
			if(nodes!=null){
				for(int i=0; i<nodes.getLength(); i++){
					// "19:30" parses to a Date carrying only hour and minute fields, but a text
					// such as "7pm" throws and jumps to the catch, so one bad time drops the whole
					// day, not just that entry.
					date = hourFormatter.parse(((Element)nodes.item(i)).getTextContent());
					
					if (date!=null)
						hours.add(date);
				}
			}
			
			// A day with no TimeSchedule elements yields null instead of an empty schedule.
			if (hours.size()>0)
				schedule.setMovies(hours);
			else
				schedule = null;
		} catch (Exception e) {
			System.err.println(e.getMessage());
			schedule = null;
		}
		
		return schedule;
	}	
}
