/*
 * Maps one competition XML element onto a Subscription, storing the ID as name, the competition
 * name as url, the logo URL as path and IsPopular as the enabled flag; any exception yields null.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.Subscription;
import com.calsanex.rss.e.store.XmlStore;

import org.w3c.dom.Element;

public class  CompetitionParser implements ElementParser {

	@Override
	public Object parse(Element element) {
		Subscription subscription = null;
		try{
			subscription = new Subscription();
			subscription.setName(XmlStore.getElementText(element, "CompetitionID").trim());
			subscription.setUrl(XmlStore.getElementText(element, "CompetitionName").trim());
			subscription.setPath(XmlStore.getElementText(element, "LogoUrl").trim());
			// Only the text "true", in any letter case, enables it; empty or other text leaves it
			// disabled.
			subscription.setEnabled(Boolean.parseBoolean(XmlStore.getElementText(element, "IsPopular").trim()));
		}catch(Exception e){
			System.out.println(e.getMessage());
			subscription = null;
		}
		return subscription;
	}

}
