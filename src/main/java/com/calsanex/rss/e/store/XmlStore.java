/*
 * Keeps lists of items as gzip-compressed XML files. Reading parses the whole document, picks the
 * elements with a given tag and hands each one to an ElementParser. Writing builds a fresh
 * document under a root element through an ElementBuilder and serializes it. The synchronized
 * update methods read the file, merge stored and new items and rewrite it; for articles they also
 * delete the files of entries that fell out.
 */
package com.calsanex.rss.e.store;

import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.parse.ElementParser;
import com.calsanex.rss.e.serial.ElementBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlStore {
    /**
     * Held while a file is opened, built and written. It orders writes within this JVM only. The
     * read-modify-write methods are synchronized on the class, so their reads are covered too.
     */
    private final static Object WRITE_LOCK = new Object();

    /**
     * A parent that carries the tag itself is read directly; otherwise the first matching
     * descendant in document order is read. An absent tag gives an empty string.
     */
    public static String getElementText(Element parent, String tag) {
        String result;
        if (parent.getTagName().equals(tag)) {
            result = readNodeText(parent);
        } else {
            NodeList list = parent.getElementsByTagName(tag);
            result = list.getLength() > 0
                    ? readNodeText(list.item(0))
                    : "";
        }
        return result;
    }

    /**
     * Only the first text or CDATA child counts. A leading whitespace text node wins over a later
     * CDATA section, nested elements are not descended into, and an element with no such child
     * gives an empty string.
     */
    private static String readNodeText(Node node) {
        String text = "";
        if (node != null && node.hasChildNodes()) {
            for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.TEXT_NODE) {
                    text = n.getNodeValue();
                    break;
                }
                if (n.getNodeType() == Node.CDATA_SECTION_NODE) {
                    text = ((CharacterData) n).getData();
                    break;
                }
            }
        }
        return text;
    }

    // Parser factory that does not process DOCTYPE declarations or expand entities
    private static DocumentBuilderFactory newParserFactory() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser; entity expansion is still disabled below
        }
        factory.setExpandEntityReferences(false);
        return factory;
    }

    // Parses up to limit items, starting at the given offset among the matching elements
    public static List parseItems(String item, int offset, int limit, ElementParser elementParser, InputStream in) throws IOException, ParserConfigurationException, SAXException {
        // The whole stream is parsed before any item is taken, so memory use grows with the file,
        // not with limit.
        NodeList nodes = newParserFactory().newDocumentBuilder().parse(in).getElementsByTagName(item);
        List items = new LinkedList();
        if (nodes != null) {
            // Offset counts every matching element, while limit counts only the non-null results:
            // offset 5 and limit 10 start at the sixth element and stop after ten accepted items.
            // An offset past the end gives an empty list, and a negative limit reads to the end.
            for (int i = offset; i < nodes.getLength(); i++) {
                Object itemObj = elementParser.parse((Element) nodes.item(i));
                if (itemObj != null) {
                    items.add(itemObj);
                }
                if (items.size() == limit) {
                    break;
                }
            }
        }
        return items;
    }

    public static List parseItemsFromFile(String item, int offset, int limit, ElementParser elementParser, String file) throws IOException, ParserConfigurationException, SAXException {
        // The file must exist and be gzip-compressed, as writeItemsToFile writes it.
        FileInputStream in = new FileInputStream(new File(file));
        try {
            return parseItems(item, offset, limit, elementParser, new GZIPInputStream(in));
        } finally {
            in.close();
        }
    }

    public static List parseAllItems(String strItem, ElementParser parser, InputStream in) throws IOException, ParserConfigurationException, SAXException {
        NodeList nodes = newParserFactory().newDocumentBuilder().parse(in).getElementsByTagName(strItem);
        List items = new LinkedList();
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Object itemObj = parser.parse((Element) nodes.item(i));
                if (itemObj != null) {
                    items.add(itemObj);
                }
            }
        }
        return items;
    }

    public static List parseAllItemsFromFile(String strItem, ElementParser parser, String file) throws IOException, ParserConfigurationException, SAXException {
        FileInputStream in = new FileInputStream(new File(file));
        try {
            return parseAllItems(strItem, parser, new GZIPInputStream(in));
        } finally {
            in.close();
        }
    }

    // Keeps the first prependPosition stored items, appends the given ones and deletes the files of the dropped articles
    public static synchronized void prependAndRewrite(String strItem, int prependPosition, int limit, ElementParser parser, ElementBuilder elementBuilder, String file, List items) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        // The file must hold at least prependPosition items or get throws
        // IndexOutOfBoundsException. The parser must also yield Articles for the cast below.
        List parsedItems = parseAllItemsFromFile(strItem, parser, file);
        List newItemList = new LinkedList();
        for (int i = 0; i < prependPosition; i++) {
            newItemList.add(parsedItems.get(i));
        }
        for (Object item : items) {
            newItemList.add(item);
        }
        // Writing comes before deleting, so a failed write throws before any article files are
        // removed.
        writeItemsToFile(newItemList, elementBuilder, file);
        // Stored items from prependPosition on are dropped, not kept after the new ones. With 20
        // stored, prependPosition 5 and 3 new, the file keeps 8 items and the files of 15 articles
        // are deleted.
        for (int i = prependPosition; i < parsedItems.size(); i++) {
            ArticleFiles.delete(((Article) parsedItems.get(i)).getUuid());
        }
        newItemList.clear();
        parsedItems.clear();
    }

    // Puts the new articles in front of the stored ones, keeps at most 60 and deletes the files of the rest
    public static synchronized void updateArticleFeed(String strItem, ElementParser parser, ElementBuilder elementBuilder, String file, List item) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        List parsedItems = parseAllItemsFromFile(strItem, parser, file);
        // If the first new article has the same id as the newest stored one, the feed counts as
        // current and nothing is written. The item list must be non-empty whenever the file has
        // items, or get(0) throws.
        if (parsedItems.size() > 0 && ((Article) parsedItems.get(0)).getId() == ((Article) item.get(0)).getId()) {
            parsedItems.clear();
            return;
        }
        List newItemList = new LinkedList();
        List removeItems = new LinkedList();
        for (Object obj : item) {
            newItemList.add(obj);
        }
        for (Object obj : parsedItems) {
            // The cap of 60 counts new items first and limits only the stored ones. With 10 new
            // and 55 stored, 50 stored are kept and 5 are deleted; with 70 new, all 70 would stay
            // and every stored one would go.
            if (newItemList.size() < 60) {
                newItemList.add(obj);
            } else {
                removeItems.add(obj);
            }
        }
        writeItemsToFile(newItemList, elementBuilder, file);
        for (Article article : (List<Article>) removeItems) {
            ArticleFiles.delete(article.getUuid());
        }
        parsedItems.clear();
        newItemList.clear();
        removeItems.clear();
    }

    // Puts the given items in front of the stored ones and keeps at most itemsCount
    public static synchronized void appendLimited(String strItem, ElementParser parser, ElementBuilder elementBuilder, String file, List items, int itemsCount) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        // Unlike the other update methods, this one treats a missing file as an empty list, so it
        // can create the file.
        List listItem = new File(file).exists()
                ? parseAllItemsFromFile(strItem, parser, file)
                : new LinkedList();
        List newItemList = new LinkedList();
        for (Object i : items) {
            newItemList.add(i);
        }
        for (Object i : listItem) {
            // New items are never trimmed; stored ones fill whatever room remains under
            // itemsCount. With 3 new and itemsCount 10, the first 7 stored are kept, and the
            // dropped ones lose no files here.
            if (newItemList.size() < itemsCount) {
                newItemList.add(i);
            }
        }
        writeItemsToFile(newItemList, elementBuilder, file);
        listItem.clear();
        newItemList.clear();
    }

    public static void writeItems(List items, ElementBuilder elementBuilder, OutputStream out) throws IOException, ParserConfigurationException, TransformerException {
        synchronized (WRITE_LOCK) {
            // Each call builds a new document, so the output holds only this list's non-null
            // elements, in list order.
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rootElement = doc.createElement("root");
            doc.appendChild(rootElement);
            for (Object item : items) {
                Element element = elementBuilder.toElement(doc, item);
                if (element != null) {
                    rootElement.appendChild(element);
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // This encoding must match the writer's encoding below, or the XML declaration would
            // name a charset the bytes are not in.
            transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            OutputStreamWriter writer = new OutputStreamWriter(out, "utf-8");
            try {
                StreamResult result = new StreamResult(writer);
                transformer.transform(new DOMSource(doc), result);
                writer.flush();
            } finally {
                // Closing the writer also closes out; for a GZIPOutputStream, that writes the gzip
                // trailer and closes the file.
                writer.close();
            }
        }
    }

    public static void writeItemsToFile(List items, ElementBuilder elementBuilder, String file) throws IOException, ParserConfigurationException, TransformerException {
        // FileOutputStream truncates the file as soon as it opens, so it opens under the lock.
        synchronized (WRITE_LOCK) {
            // writeItems takes WRITE_LOCK again inside; Java monitors are reentrant, so this
            // nesting does not deadlock.
            writeItems(items, elementBuilder, new GZIPOutputStream(new FileOutputStream(new File(file))));
        }
    }
}
