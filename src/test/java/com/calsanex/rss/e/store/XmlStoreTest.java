/*
 * Feeds XmlStore.parseAllItems in-memory gzip XML for the paper, category and article parsers, and
 * checks which Items survive their numeric fields. It then writes parsed articles with
 * ArticleSerializer and reads a slice back by offset and limit. Finally it expects a SAXException
 * for a document that has a DOCTYPE.
 */
package com.calsanex.rss.e.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.calsanex.rss.e.serial.ArticleSerializer;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.Bookmark;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.parse.ArticleParser;
import com.calsanex.rss.parse.CategoryParser;
import com.calsanex.rss.parse.PaperParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

/**
 * Server bodies are gzip XML with Item records; the loaders read them through XmlStore.
 */
public class XmlStoreTest {

    private static GZIPInputStream gzip(String xml) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        out.write(xml.getBytes("utf-8"));
        // Closing writes the last deflated bytes and the gzip trailer; without it the reader would
        // hit the end of its input early.
        out.close();
        return new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private static String article(String id, String numberOfImage) {
        // Every field is fixed except the id and the image count. The title is padded with spaces,
        // and the tests expect it trimmed to "Title 1".
        return "<Item><ArticleID>" + id + "</ArticleID><CategoryID>11</CategoryID><ImageUrl>http://i/1.jpg</ImageUrl>"
                + "<PubDate>02/03/2026 10:15:00</PubDate><ShortContent>Short</ShortContent><Title> Title " + id + " </Title>"
                + "<Version>5</Version><Link>http://l/" + id + "</Link><UUID>u" + id + "</UUID>"
                + "<NumberOfImage>" + numberOfImage + "</NumberOfImage><OriginUrl>http://o</OriginUrl></Item>";
    }

    @Test
    public void papersAndCategoriesDropItemsWithBadNumbers() throws Exception {
        // The second Item's PaperID "x" is not a number, so only the first Item is expected back.
        List papers = XmlStore.parseAllItems("Item", new PaperParser(), gzip(
                "<root><Item><PaperID>3</PaperID><PaperName> Daily </PaperName><ImageUrl>http://i/logo?id=3</ImageUrl></Item>"
                        + "<Item><PaperID>x</PaperID><PaperName>Bad</PaperName><ImageUrl>u</ImageUrl></Item></root>"));
        assertEquals(1, papers.size());
        Bookmark paper = (Bookmark) papers.get(0);
        assertEquals("Daily", paper.getName());
        // The parser is expected to append "&Ext=jpg" to a logo URL that already has a query.
        assertEquals("http://i/logo?id=3&Ext=jpg", paper.getUrl());

        // The World Item sits inside a group, so Items are expected to be found at any depth.
        // Sport, whose Version is empty, is dropped.
        List categories = XmlStore.parseAllItems("Item", new CategoryParser(), gzip(
                "<list><group><Item><CategoryID>11</CategoryID><CategoryName>World</CategoryName><Version>7</Version></Item></group>"
                        + "<Item><CategoryID>12</CategoryID><CategoryName>Sport</CategoryName><Version></Version></Item></list>"));
        assertEquals(1, categories.size());
        SortedEntry world = (SortedEntry) categories.get(0);
        // Version 7 serves as both the count and the sort order.
        assertEquals(7, world.getCount());
        assertEquals(7, world.getSortOrder());
    }

    @Test
    public void articlesNeedAPlainImageCount() throws Exception {
        // An empty count reads as 0 and is kept, " 3" with its leading space is dropped, and "4"
        // is kept, which leaves two articles.
        List articles = XmlStore.parseAllItems("Item", new ArticleParser(), gzip(
                "<root>" + article("1", "") + article("2", " 3") + article("3", "4") + "</root>"));
        assertEquals(2, articles.size());
        assertEquals(0, ((Article) articles.get(0)).getNumberOfImage());
        assertEquals("Title 1", ((Article) articles.get(0)).getTitle());
        assertEquals(4, ((Article) articles.get(1)).getNumberOfImage());
    }

    @Test
    public void storedArticlesReadBackByOffsetAndLimit() throws Exception {
        List articles = XmlStore.parseAllItems("Item", new ArticleParser(), gzip(
                "<root>" + article("1", "") + article("2", "") + article("3", "") + article("4", "") + "</root>"));
        File file = File.createTempFile("articles", ".dat");
        file.deleteOnExit();
        XmlStore.writeItemsToFile(articles, new ArticleSerializer(), file.getPath());

        // Offset 1 skips the first stored Item and limit 2 stops after the next two, so of ids 1
        // to 4 only 2 and 3 come back.
        List page = XmlStore.parseItemsFromFile("Item", 1, 2, new ArticleParser(), file.getPath());
        assertEquals(2, page.size());
        assertEquals(2, ((Article) page.get(0)).getId());
        assertEquals(3, ((Article) page.get(1)).getId());
    }

    @Test
    public void aDoctypeIsRefused() throws Exception {
        try {
            // Even an internal entity that points nowhere outside must make parsing fail.
            XmlStore.parseAllItems("Item", new PaperParser(), gzip(
                    "<!DOCTYPE root [<!ENTITY x \"y\">]><root><Item><PaperID>1</PaperID></Item></root>"));
            fail("a DOCTYPE must not parse");
        } catch (org.xml.sax.SAXException expected) {
        }
    }
}
