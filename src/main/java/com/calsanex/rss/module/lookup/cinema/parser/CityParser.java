/*
 * Turns one XML item into a CinemaOption with an integer city id and a trimmed name, or into null
 * when either read throws.
 */
package com.calsanex.rss.module.lookup.cinema.parser;

import com.calsanex.rss.parse.ElementParser;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.cinema.model.CinemaOption;

import org.w3c.dom.Element;

public class CityParser implements ElementParser {
	@Override
	public Object parse(Element item) {
		CinemaOption cityInfo;
		try {
			cityInfo = new CinemaOption();
			// A CityID such as "x1" makes parseInt throw, so the whole city becomes null.
			cityInfo.setId(Integer.parseInt(XmlStore.getElementText(item, "CityID").trim()));
			cityInfo.setName(XmlStore.getElementText(item, "CityName").trim());
		} catch (Exception e) {
			System.out.println(e.getMessage());
			cityInfo = null;
		}
		
		return cityInfo;
	}

}
