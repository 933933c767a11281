/*
 * Creates a Bookmark from one paper XML element's ID, name and image URL, with the URL made to end
 * in "&Ext=jpg"; any exception yields null.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.Bookmark;
import com.calsanex.rss.e.store.XmlStore;

import org.w3c.dom.Element;

public class PaperParser implements ElementParser{

	@Override
	public Object parse(Element element) {
		Bookmark bookmark = null;
		try{
			int id = Integer.parseInt(XmlStore.getElementText(element, "PaperID").trim());
			String name = XmlStore.getElementText(element, "PaperName").trim();
			String url = XmlStore.getElementText(element, "ImageUrl").trim();
			// E.g. "...?id=7" becomes "...?id=7&Ext=jpg", and a URL that already ends with the
			// suffix is left unchanged.
			if(!url.endsWith("&Ext=jpg")) url = url + "&Ext=jpg";
			bookmark = new Bookmark(id, name, url);
		}catch(Exception e){
			System.out.println(e.getMessage());
			bookmark = null;
		}
		return bookmark;
	}

}
