/*
 * Contract every parser here implements: one DOM element in, one object out.
 */
package com.calsanex.rss.parse;

import org.w3c.dom.Element;

public interface ElementParser {
	     public Object parse(Element node);
}
