/*
 * Maps one team XML element onto a Favorite, storing the team ID as title, the team name as url,
 * the logo URL as path and IsPopular as the enabled flag. Any exception is printed and null is
 * returned.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.Favorite;
import com.calsanex.rss.e.store.XmlStore;

import org.w3c.dom.Element;

public class TeamParser implements ElementParser{

	@Override
	public Object parse(Element element) {
		Favorite favorite = null;
		try{
			favorite = new Favorite();
			favorite.setTitle(XmlStore.getElementText(element, "TeamID").trim());
			favorite.setUrl(XmlStore.getElementText(element, "TeamName").trim());
			favorite.setPath(XmlStore.getElementText(element, "LogoUrl").trim());
			favorite.setEnabled(Boolean.parseBoolean(XmlStore.getElementText(element, "IsPopular").trim()));
		}catch(Exception e){
			System.out.println(e.getMessage());
			favorite = null;
		}
		return favorite;
	}

}
