/*
 * Serializable record of one thread's id, title, summary, link, image URL, author and post time.
 * The values sit in plain fields behind accessors that do no validation, so unset fields stay
 * null.
 */
package com.calsanex.rss.module.setting.thread.model;

import java.io.Serializable;
import java.util.Date;

public class ThreadDetail implements Serializable {

	private String threadId;
	private String title;
	private String summary;
	private String link;
	private String imageUrl;
	private String author;
	/**
	 * The Date is stored as passed, so a caller who changes that Date object later also changes
	 * this record.
	 */
	private Date postTime;

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public void setPostTime(Date postTime) {
		this.postTime = postTime;
	}

	public Date getPostTime() {
		return postTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
