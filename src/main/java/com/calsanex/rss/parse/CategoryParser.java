/*
 * Turns one category XML element into a SortedEntry holding its ID and name, with the Version
 * number used for ordering; a non-numeric ID or version yields null.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.e.store.XmlStore;

import org.w3c.dom.Element;

public class CategoryParser implements ElementParser{

	@Override
	public Object parse(Element element) {
		SortedEntry sortedEntry = null;
		try{
			int id = Integer.parseInt(XmlStore.getElementText(element, "CategoryID").trim());
			String entry = XmlStore.getElementText(element, "CategoryName").trim();
			int order = Integer.parseInt(XmlStore.getElementText(element, "Version").trim());
			sortedEntry = new SortedEntry(id, entry, order);
			// The same Version number is also set explicitly as the entry's sort order.
			sortedEntry.setSortOrder(order);

		}catch(Exception e){
			System.out.println(e.getMessage());
			sortedEntry = null;
		}
		return sortedEntry;
	}

}
