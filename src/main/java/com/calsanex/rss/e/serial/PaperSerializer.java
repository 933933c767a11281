/*
 * Builds one Item element from an Article2, writing seven children in a fixed order for XmlStore's
 * list files. Tags follow the output format rather than the getter names: the summary becomes
 * PaperName, the title ArticleIdentifier, the rank OrderNumber, the link Title and the position
 * CategoryID.
 */
package com.calsanex.rss.e.serial;

import com.calsanex.rss.model.Article2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PaperSerializer implements ElementBuilder {
    @Override
    public Element toElement(Document doc, Object obj) {
        // Null inputs and objects that are not Article2 give null, which writeItems leaves out of
        // the document.
        if (doc == null || obj == null || !(obj instanceof Article2)) {
            return null;
        }

        Article2 paper = (Article2) obj;
        // A formatter per call keeps SimpleDateFormat's mutable state unshared. The published time
        // is written as two-digit day and month, a four-digit year and 24-hour time.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Element itemElement = doc.createElement("Item");
        Element paperIdElement = doc.createElement("PaperID");
        paperIdElement.appendChild(doc.createTextNode(String.valueOf(paper.getId())));
        itemElement.appendChild(paperIdElement);

        Element paperNameElement = doc.createElement("PaperName");
        paperNameElement.appendChild(doc.createTextNode(paper.getSummary()));
        itemElement.appendChild(paperNameElement);

        Element articleIdentifier = doc.createElement("ArticleIdentifier");
        articleIdentifier.appendChild(doc.createTextNode(paper.getTitle()));
        itemElement.appendChild(articleIdentifier);

        Element orderNumberElement = doc.createElement("OrderNumber");
        orderNumberElement.appendChild(doc.createTextNode(String.valueOf(paper.getRank())));
        itemElement.appendChild(orderNumberElement);

        Element pubDateElement = doc.createElement("PubDate");
        pubDateElement.appendChild(doc.createTextNode(df.format(paper.getPublished())));
        itemElement.appendChild(pubDateElement);

        Element titleElement = doc.createElement("Title");
        titleElement.appendChild(doc.createTextNode(paper.getLink()));
        itemElement.appendChild(titleElement);

        Element categoryIdElement = doc.createElement("CategoryID");
        categoryIdElement.appendChild(doc.createTextNode(String.valueOf(paper.getPosition())));
        itemElement.appendChild(categoryIdElement);
        return itemElement;
    }
}
