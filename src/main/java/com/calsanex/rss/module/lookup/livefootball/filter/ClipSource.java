/*
 * Abstract text-rewriting step: configured from an XML element, then applied to a source string.
 */
package com.calsanex.rss.module.lookup.livefootball.filter;

import java.util.List;

import org.w3c.dom.Element;

public abstract class ClipSource {
	public abstract String applyTo(String source, List savedResult);
	public abstract boolean readFrom(Element xmlNode);
}
