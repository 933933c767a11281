/*
 * Turns one object into an element built from the given document.
 */
package com.calsanex.rss.e.serial;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface ElementBuilder {
    Element toElement(Document doc, Object obj);
}
