/*
 * Builds an Article2 from one news XML element. Paper ID, category ID and publish date are parsed
 * strictly, while the order number is parsed leniently, and all values are then stored through
 * setters. A failure in any strict field prints the message and returns null.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.Article2;
import com.calsanex.rss.e.store.XmlStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

public class NewsParser  implements ElementParser{

	@Override
	public Object parse(Element element) {
		Article2 article = null;
		try{
			int paperId = Integer.parseInt(XmlStore.getElementText(element, "PaperID").trim());
			Date published = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(XmlStore.getElementText(element, "PubDate").trim());
			String category = XmlStore.getElementText(element, "ArticleIdentifier");
			String news = XmlStore.getElementText(element, "Title").trim();
			String title = XmlStore.getElementText(element, "PaperName");
			int categoryId = Integer.parseInt(XmlStore.getElementText(element, "CategoryID"));
			// OrderNumber is optional: when it is missing or not a number the rank stays -1 and
			// the article is still built.
			int rang = -1;
			try{
				rang = Integer.parseInt(XmlStore.getElementText(element, "OrderNumber").trim());
			}catch(Exception e){
			}
			article = new Article2();
			
			// ArticleIdentifier fills both title and source.
			article.setTitle(category);
			article.setSource(category);
			article.setId(paperId);
			article.setPublished(published );
			article.setLink(news);
			article.setSummary(title);
			article.setRank(rang);
			// The category ID fills both position and flags.
			article.setPosition(categoryId);
			article.setFlags(categoryId);
			
		}catch(Exception e){
			System.out.println(e.getMessage());
			article = null;
		}
		return article;
	}

}
