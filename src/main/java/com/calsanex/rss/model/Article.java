/*
 * Holds one article's fields, all set by the constructor. The class has only getters, so no field
 * is reassigned after construction.
 */
package com.calsanex.rss.model;

import java.util.Date;

/**
 * A news article of a category. The uuid keys its cached page and its images.
 */
public class Article {

	private int id; private int categoryId;
	private String imageUrl; private Date pubDate;
	private String shortContent; private String title;
	private int version; private String link;
	private String uuid; private int numberOfImage;
	private String originUrl;

	/**
	 * All eleven values are stored as given, with no checks, so null strings or a null date pass
	 * straight through to the getters.
	 */
	public Article(int id, int categoryId, String imageUrl, Date pubDate, String shortContent, String title,
			int version, String link, String uuid, int numberOfImage, String originUrl) {
		this.id = id; this.categoryId = categoryId;
		this.imageUrl = imageUrl; this.pubDate = pubDate;
		this.shortContent = shortContent; this.title = title;
		this.version = version; this.link = link;
		this.uuid = uuid; this.numberOfImage = numberOfImage;
		this.originUrl = originUrl;
	}

	public int getId() {
		return id;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * Returns the stored Date object itself, so a caller that modifies it changes this article's
	 * date too.
	 */
	public Date getPubDate() {
		return pubDate;
	}
	public String getShortContent() {
		return shortContent;
	}
	public String getTitle() {
		return title;
	}
	public int getVersion() {
		return version;
	}
	public String getLink() {
		return link;
	}
	public String getUuid() {
		return uuid;
	}
	public int getNumberOfImage() {
		return numberOfImage;
	}
	public String getOriginUrl() {
		return originUrl;
	}
}
