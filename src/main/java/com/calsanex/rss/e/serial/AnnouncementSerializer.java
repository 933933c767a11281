/*
 * Builds one XML Item element from a FeedItem for the XmlStore writers that call it through
 * ElementBuilder. Each getter fills one child element in a fixed order, and that order is the
 * order in the output. The tag names differ from the getter names, so the mapping below is what
 * defines the file format.
 */
package com.calsanex.rss.e.serial;

import com.calsanex.rss.model.FeedItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnnouncementSerializer implements ElementBuilder {
    @Override
    public Element toElement(Document doc, Object obj) {
        // A missing document, or any object that is not a FeedItem, gives null; writeItems then
        // leaves it out of the output rather than failing.
        if (doc == null || obj == null || !(obj instanceof FeedItem)) {
            return null;
        }
        FeedItem item = (FeedItem) obj;
        Element itemElement = doc.createElement("Item");
        // SimpleDateFormat keeps mutable state, so a fresh one per call avoids sharing it between
        // threads. The pattern writes two-digit day and month, a four-digit year and 24-hour time.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        Element announcementIDElement = doc.createElement("AnouncementID");
        announcementIDElement.appendChild(doc.createTextNode(item.getTitle()));
        itemElement.appendChild(announcementIDElement);

        Element titleElement = doc.createElement("Title");
        titleElement.appendChild(doc.createTextNode(item.getLink()));
        itemElement.appendChild(titleElement);

        Element detailElement = doc.createElement("Detail");
        detailElement.appendChild(doc.createTextNode(item.getDescription()));
        itemElement.appendChild(detailElement);

        Element pubDateElement = doc.createElement("PubDate");
        pubDateElement.appendChild(doc.createTextNode(df.format(item.getPubDate())));
        itemElement.appendChild(pubDateElement);

        Element isDeleteAllDateElement = doc.createElement("IsDeletedAllData");
        // The boolean flags are written as the text true or false through String.valueOf.
        isDeleteAllDateElement.appendChild(doc.createTextNode(String.valueOf(item.isRead())));
        itemElement.appendChild(isDeleteAllDateElement);

        Element shouldUpdateSoftwareElement = doc.createElement("ShouldUpdateSoftware");
        shouldUpdateSoftwareElement.appendChild(doc.createTextNode(String.valueOf(item.isDownloaded())));
        itemElement.appendChild(shouldUpdateSoftwareElement);

        Element uriElement = doc.createElement("Uri");
        uriElement.appendChild(doc.createTextNode(item.getEnclosure()));
        itemElement.appendChild(uriElement);

        Element isNewElement = doc.createElement("IsNew");
        isNewElement.appendChild(doc.createTextNode(String.valueOf(item.isFlagged())));
        itemElement.appendChild(isNewElement);

        Element actionElement = doc.createElement("Action");
        actionElement.appendChild(doc.createTextNode(String.valueOf(item.getIndex())));
        itemElement.appendChild(actionElement);

        Element verbElement = doc.createElement("Verb");
        verbElement.appendChild(doc.createTextNode(item.getAuthor()));
        itemElement.appendChild(verbElement);
        return itemElement;
    }
}
