/*
 * Packs one user XML element into a StatusInfo, storing the email as folder, the phone number as
 * path, the token as status and the user name as message. Any exception is printed and null is
 * returned.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.StatusInfo;
import com.calsanex.rss.e.store.XmlStore;

import org.w3c.dom.Element;

public class UserParser implements ElementParser {

	@Override
	public Object parse(Element element) {
		StatusInfo info = null;
		try{
			info = new StatusInfo();
			info.setFolder(XmlStore.getElementText(element, "Email").trim());
			info.setPath(XmlStore.getElementText(element, "PhoneNumber").trim());
			info.setStatus(XmlStore.getElementText(element, "Token").trim());
			info.setMessage(XmlStore.getElementText(element, "UserName").trim());
		}catch(Exception e){
			System.out.println(e.getMessage());
			info = null;
		}
		return info;
	}

}
