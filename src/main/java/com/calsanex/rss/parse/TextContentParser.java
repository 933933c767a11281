/*
 * Returns the concatenated text of the element and all its descendants, or null if reading it
 * throws.
 */
package com.calsanex.rss.parse;

import org.w3c.dom.Element;

public class TextContentParser implements ElementParser {

	@Override
	public Object parse(Element node) {
		String urlToRssFeed = null;
			try {
				urlToRssFeed = node.getTextContent();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		return urlToRssFeed;
	}

}
