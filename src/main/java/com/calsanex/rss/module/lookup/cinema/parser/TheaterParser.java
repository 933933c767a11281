/*
 * Maps one XML item to a CinemaInfo with eight fields, each read from a trimmed child element
 * text, and returns null instead when any read throws.
 */
package com.calsanex.rss.module.lookup.cinema.parser;

import com.calsanex.rss.parse.ElementParser;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;

import org.w3c.dom.Element;

public class TheaterParser implements ElementParser {
	@Override
	public Object parse(Element item) {
		CinemaInfo t;
		try {
			t = new CinemaInfo();							
			t.setAddress(XmlStore.getElementText(item, "Address").trim());			
			// CityID must be an integer after trimming; " 12 " gives 12, while "12b" throws and
			// the theater becomes null.
			t.setCityId(Integer.parseInt(XmlStore.getElementText(item, "CityID").trim()));			
			t.setImageUrl(XmlStore.getElementText(item, "ImageUrl").trim());
			t.setMapUrl(XmlStore.getElementText(item, "MapUrl").trim());
			t.setPhone(XmlStore.getElementText(item, "Phone").trim());
			t.setName(XmlStore.getElementText(item, "TheaterName").trim());
			t.setServerValue(XmlStore.getElementText(item, "ServerValue").trim());
			t.setUuid(XmlStore.getElementText(item, "UUID").trim());
			
		} catch (Exception e) {
			System.out.println(e.getMessage());
			t = null;
		}
		
		return t;
	}	
}
