/*
 * Builds one XML Item element from an Article so that XmlStore can write article lists. Children
 * are appended in a fixed order, which is the element order in the written file. Every value is
 * turned to text on the way: numbers go through String.valueOf and the publication date through a
 * per-call formatter.
 */
package com.calsanex.rss.e.serial;

import com.calsanex.rss.model.Article;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ArticleSerializer implements ElementBuilder {
    @Override
    public Element toElement(Document doc, Object obj) {
        // A null document, a null object or a non-Article object yields null instead of an
        // element, and writeItems skips such null results.
        if (doc == null || obj == null || !(obj instanceof Article)) {
            return null;
        }
        Article article = (Article) obj;
        Element itemElement = doc.createElement("Item");
        // This is made per call because SimpleDateFormat holds mutable state. With no locale given
        // it uses the default format locale, and the pattern is two-digit day and month, a
        // four-digit year and 24-hour time.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        Element articleIDElement = doc.createElement("ArticleID");
        articleIDElement.appendChild(doc.createTextNode(String.valueOf(article.getId())));
        itemElement.appendChild(articleIDElement);

        Element categoryIDElement = doc.createElement("CategoryID");
        categoryIDElement.appendChild(doc.createTextNode(String.valueOf(article.getCategoryId())));
        itemElement.appendChild(categoryIDElement);

        Element imageURLElement = doc.createElement("ImageUrl");
        imageURLElement.appendChild(doc.createTextNode(article.getImageUrl()));
        itemElement.appendChild(imageURLElement);

        Element pubDateElement = doc.createElement("PubDate");
        pubDateElement.appendChild(doc.createTextNode(df.format(article.getPubDate())));
        itemElement.appendChild(pubDateElement);

        Element shortContentElement = doc.createElement("ShortContent");
        shortContentElement.appendChild(doc.createTextNode(article.getShortContent()));
        itemElement.appendChild(shortContentElement);

        Element titleElement = doc.createElement("Title");
        titleElement.appendChild(doc.createTextNode(article.getTitle()));
        itemElement.appendChild(titleElement);

        Element versionElement = doc.createElement("Version");
        versionElement.appendChild(doc.createTextNode(String.valueOf(article.getVersion())));
        itemElement.appendChild(versionElement);

        Element linkElement = doc.createElement("Link");
        linkElement.appendChild(doc.createTextNode(String.valueOf(article.getLink())));
        itemElement.appendChild(linkElement);

        // The UUID is the same value XmlStore passes to ArticleFiles.delete when the article drops
        // out of the stored list, so it links this entry to the article's files.
        Element uuidElement = doc.createElement("UUID");
        uuidElement.appendChild(doc.createTextNode(String.valueOf(article.getUuid())));
        itemElement.appendChild(uuidElement);

        Element numberImageElement = doc.createElement("NumberOfImage");
        numberImageElement.appendChild(doc.createTextNode(String.valueOf(article.getNumberOfImage())));
        itemElement.appendChild(numberImageElement);

        Element originUrlElement = doc.createElement("OriginUrl");
        originUrlElement.appendChild(doc.createTextNode(String.valueOf(article.getOriginUrl())));
        itemElement.appendChild(originUrlElement);

        return itemElement;
    }
}
