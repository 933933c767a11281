/*
 * Creates a Province from one province XML element's trimmed code, name and URL strings. An
 * exception here is swallowed without printing, and null is returned.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.Province;
import com.calsanex.rss.e.store.XmlStore;

import org.w3c.dom.Element;

public class ProvinceParser implements ElementParser{

	@Override
	public Object parse(Element element) {
		Province province = null;
		try{
			String provinceCode = XmlStore.getElementText(element, "ProvinceCode").trim();
			String provinceName = XmlStore.getElementText(element, "ProvinceName").trim();
			String url =  XmlStore.getElementText(element, "Url").trim(); 
			
			province = new Province(provinceCode,provinceName,url);
			;
		}catch(Exception e){
			province = null;
		}
		return province;
	}	
}
