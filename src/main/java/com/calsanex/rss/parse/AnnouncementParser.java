/*
 * Builds a FeedItem from one announcement XML element by copying each child's trimmed text into an
 * item property, converting the date, booleans and action number along the way. Any exception,
 * such as a malformed date or number, is printed and the method returns null, so callers never get
 * a partly filled item.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.FeedItem;
import com.calsanex.rss.e.store.XmlStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Element;

public class AnnouncementParser implements ElementParser{

	@Override
	public Object parse(Element element) {
		FeedItem item = null;
		try{
			// The date text must have the form day/month/year and 24-hour time, e.g. "05/03/2020
			// 14:07:09"; any other form throws and the announcement is dropped.
			DateFormat sdf=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
			item=new FeedItem();
			item.setTitle(XmlStore.getElementText(element, "AnouncementID").trim());
			item.setLink(XmlStore.getElementText(element, "Title").trim());
			item.setDescription(XmlStore.getElementText(element, "Detail").trim());
			item.setPubDate(sdf.parse(XmlStore.getElementText(element, "PubDate").trim()));
			item.setRead(Boolean.parseBoolean(XmlStore.getElementText(element, "IsDeletedAllData").trim()));
			item.setDownloaded(Boolean.parseBoolean(XmlStore.getElementText(element, "ShouldUpdateSoftware").trim()));
			item.setEnclosure(XmlStore.getElementText(element, "Uri").trim());
			String isNew = XmlStore.getElementText(element, "IsNew").trim();
			String action = XmlStore.getElementText(element, "Action").trim();
			// An empty Action gives index -1, while text that is not a number throws and nulls the
			// whole item.
			if(action!=null && action.length()>0)
				item.setIndex(Integer.parseInt(action));
			else item.setIndex(-1);
			String verb = XmlStore.getElementText(element, "Verb").trim();
			if(verb!=null && verb.length()>0)
				item.setAuthor(verb);
			else item.setAuthor("");
			
			// a missing IsNew value counts as new
			if(isNew!=null && isNew.length()>0){
				item.setFlagged(Boolean.parseBoolean(isNew));
			}else item.setFlagged(true);
			
		}catch(Exception e){
			System.out.println(e.getMessage());
			item = null;
		}
		return item;
	}

}
