/*
 * Serializable article model holding title, date, link, description, enclosure and author, plus
 * read, downloaded and flagged state and a position index. It does not implement Keyed, so it
 * cannot go into lists searched by findWrapping, which casts each element to Keyed.
 */
package com.calsanex.rss.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Defines the model for an RSS Article.
 */
public class FeedItem implements Serializable {

	private String title; private Date pubDate; private String link; 
	private String description; private boolean read; private boolean downloaded; 
	/**
	 * index starts at -1, a value no list position takes, so getIndex reports -1 until setIndex is
	 * called; author starts non-null, unlike the other text fields, which start null.
	 */
	private String enclosure; private boolean flagged; private int index = -1;
	private String author = "";
	
	public String getTitle() {
		return title;
	}
	public void setIndex(int i) {
		index = i;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}
	public void setRead(boolean value) {
		read = value;
	}
	public Date getPubDate() {
		return pubDate;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setDownloaded(boolean value) {
		downloaded = value;
	}
	public String getLink() {
		return link;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFlagged(boolean selected) {
		flagged = selected;
	}
	public String getDescription() {
		return description;
	}
	public void setEnclosure(String enclosure) {
		this.enclosure = enclosure;
	}
	public void setAuthor(String string) {
		author = string;
	}
	public boolean isRead() {
		return read;
	}
	public boolean isDownloaded() {
		return downloaded;
	}
	public String getEnclosure() {
		return enclosure;
	}
	public boolean isFlagged() {
		return flagged;
	}
	public int getIndex() {
		return index;
	}
	public String getAuthor() {
		return author;
	}
}
