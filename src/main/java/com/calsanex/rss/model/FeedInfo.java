/*
 * Plain mutable holder for feed-level metadata: identity (name, url, path), descriptive text,
 * rights and ownership details, and the channel image's url, title, link and description. getKey
 * returns the name, so findWrapping looks feeds up by name rather than by url.
 */
package com.calsanex.rss.model;

/**
 * Defines the model for an RSS Information.
 */
public class FeedInfo implements Keyed {
	
	/**
	 * Every field is a String that stays null until its setter is called, so a reader of any
	 * getter must handle null for a value that was never set.
	 */
	private String name; private String url; private String path; 
	private String description; private String language; private String author;
	private String publisher; private String category; private String headline;
	private String subtitle; private String copyright; private String license;
	private String owner; private String imageUrl; private String imageTitle;
	private String imageLink; private String imageDescription;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Two FeedInfo objects with equal names match the same search, and a null name never matches,
	 * because findWrapping calls equals on the search object and passes this key as the argument.
	 */
	@Override
	public Object getKey() {
		return this.name;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	public String getCategory() {
		return category;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getLicense() {
		return license;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCopyright() {
		return copyright;
	}
	public void setLicense(String license) {
		this.license = license;
	}
	public String getOwner() {
		return owner;
	}
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	/**
	 * The four image fields are set independently; nothing ties imageUrl to the title, link or
	 * description, so any subset of them may be null.
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getImageTitle() {
		return imageTitle;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getImageLink() {
		return imageLink;
	}
	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}
	public String getImageDescription() {
		return imageDescription;
	}
	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}
	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}
	
}
