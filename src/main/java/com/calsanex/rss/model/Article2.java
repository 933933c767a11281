/*
 * Holds one article's fields as a plain mutable bean with no validation, so every field stays at
 * its Java default (null or 0) until its setter runs. AppState.findArticleById scans
 * AppState.articles comparing getId, and getKey exposes the same id so AppState.findWrapping can
 * match articles too.
 */
package com.calsanex.rss.model;

import java.util.Date;

public class Article2 implements Keyed {

	private int id; private Date published; 
	private String title; private String link; 
	private String summary; private int rank; 
	private String source; private String category;
	private Date modified; private int position; private int flags;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPublished(Date published) {
		this.published = published;
	}
	public Date getPublished() {
		return published;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setModified(Date modified) {
		this.modified = modified;
	}
	public String getTitle() {
		return title;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getLink() {
		return link;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	/**
	 * The int id is autoboxed to an Integer, so findWrapping matches only when the searched object
	 * is an Integer of equal value; for example, a Long 7 does not equal this key of 7.
	 */
	@Override
	public Object getKey() {
		return id;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getSummary() {
		return summary;
	}
	public int getRank() {
		return rank;
	}
	public String getSource() {
		return source;
	}
	public String getCategory() {
		return category;
	}
	public Date getModified() {
		return modified;
	}
	public int getPosition() {
		return position;
	}
	public int getFlags() {
		return flags;
	}
	
}
