/*
 * Turns one channel element into a ChannelInfo, using the trimmed text of its TVChannelID and
 * ChannelName children.
 */
package com.calsanex.rss.module.lookup.tv.parser;

import com.calsanex.rss.parse.ElementParser;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.tv.model.ChannelInfo;

import org.w3c.dom.Element;

public class ChannelParser implements ElementParser
{

	@Override
	public Object parse(Element element)
	{
		ChannelInfo channel=null;
		// Any exception, such as a non-numeric id, is logged and gives null rather than a
		// half-filled channel.
		try
		{
			channel = new ChannelInfo();
			channel.setId(Integer.parseInt( XmlStore.getElementText(element, "TVChannelID").trim()));
			channel.setName(XmlStore.getElementText(element, "ChannelName").trim());
		}catch (Exception exception)
		{
			exception.printStackTrace();
			channel=null;
		}
		return channel;
	}
}
