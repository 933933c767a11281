package com.calsanex.rss.module.lookup.cinema.parser;

import com.calsanex.rss.parse.ElementParser;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.cinema.model.CityInfo;

import org.w3c.dom.Element;

public class CityParser implements ElementParser {
	@Override
	public Object parse(Element item) {
		CityInfo cityInfo;
		try {
			cityInfo = new CityInfo();
			// A non-numeric CityID, or any other failed read, makes the parser return null for
			// this city.
			cityInfo.setCityId(Integer.parseInt(XmlStore.getElementText(item, "CityID").trim()));
			cityInfo.setCityName(XmlStore.getElementText(item, "CityName").trim());
		} catch (Exception e) {
			System.out.println(e.getMessage());
			cityInfo = null;
		}
		
		return cityInfo;
	}

}
