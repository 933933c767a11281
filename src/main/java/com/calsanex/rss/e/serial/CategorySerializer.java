/*
 * Builds one Item element from a SortedEntry with three children: its id as CategoryID, its name
 * as CategoryName and its count as Version. A null document, or anything other than a SortedEntry,
 * yields null, which XmlStore.writeItems skips.
 */
package com.calsanex.rss.e.serial;

import com.calsanex.rss.model.SortedEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CategorySerializer implements ElementBuilder {
    @Override
    public Element toElement(Document doc, Object obj) {
        if (doc == null || obj == null || !(obj instanceof SortedEntry)) {
            return null;
        }
        SortedEntry item = (SortedEntry) obj;
        Element itemElement = doc.createElement("Item");
        Element positionElement = doc.createElement("CategoryID");
        positionElement.appendChild(doc.createTextNode(String.valueOf(item.getId())));
        itemElement.appendChild(positionElement);
        Element nameElement = doc.createElement("CategoryName");
        nameElement.appendChild(doc.createTextNode(item.getName()));
        itemElement.appendChild(nameElement);
        // Readers of the file find the count under the Version tag.
        Element countElement = doc.createElement("Version");
        countElement.appendChild(doc.createTextNode(String.valueOf(item.getCount())));
        itemElement.appendChild(countElement);
        return itemElement;
    }
}
