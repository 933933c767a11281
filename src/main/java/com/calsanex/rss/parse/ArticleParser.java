/*
 * Builds an Article from one article XML element by reading its child texts, converting the IDs,
 * version and image count to int and the publish date to a Date, then passing all eleven values to
 * the Article constructor. A failure in any conversion is printed and null is returned instead of
 * an article.
 */
package com.calsanex.rss.parse;

import com.calsanex.rss.model.Article;
import com.calsanex.rss.e.store.XmlStore;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

public class ArticleParser   implements ElementParser{

	@Override
	public Object parse(Element element) {
		Article article = null;
		try{
			
			int articleID = Integer.parseInt(XmlStore.getElementText(element, "ArticleID").trim());
			int categoryID =  Integer.parseInt(XmlStore.getElementText(element, "CategoryID").trim());
			String imageUrl =   XmlStore.getElementText(element, "ImageUrl");
			// Expects text such as "05/03/2020 14:07:09"; a mismatch throws and the article is
			// dropped.
			Date pubDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(XmlStore.getElementText(element, "PubDate").trim());
			String shortContent = XmlStore.getElementText(element, "ShortContent");
			String title = XmlStore.getElementText(element, "Title").trim();
			int version = Integer.parseInt(XmlStore.getElementText(element, "Version").trim());
			String url =  XmlStore.getElementText(element, "Link").trim(); 
			String uuid = XmlStore.getElementText(element, "UUID").trim();
			String numberOfImage =  XmlStore.getElementText(element, "NumberOfImage");
			int numOfImg = 0;
			// A null or empty NumberOfImage leaves the count at 0 instead of failing the whole
			// parse.
			if(!TextUtils.isEmpty(numberOfImage))
				numOfImg =  Integer.parseInt(numberOfImage);
			String originUrl = XmlStore.getElementText(element, "OriginUrl").trim();
			
			article = new Article(articleID,categoryID,imageUrl, pubDate,shortContent,title,version,url,uuid,numOfImg,originUrl);
		}catch(Exception e){
			System.out.println(e.getMessage());
			article = null;
		}
		return article;
	}	
}
