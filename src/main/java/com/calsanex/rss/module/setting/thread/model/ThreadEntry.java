/*
 * Serializable model of one thread list entry: title, two dates, category, summary, link, pinned
 * flag, author, content and a numeric level. Values are held in plain fields, written through
 * setters that store them as given.
 */
package com.calsanex.rss.module.setting.thread.model;

import java.io.Serializable;
import java.util.Date;

public class ThreadEntry
        implements Serializable {
    private String title;
    private Date updateTime;
    /**
     * date and updateTime are separate fields with their own setters; neither is derived from the
     * other.
     */
    private Date date;
    private String category;
    private String summary;
    private String link;
    private boolean pinned;
    private String author;
    private String content;
    /**
     * level is stored without range checks; pinned and level read as false and 0 until they are
     * set.
     */
    private int level;

    public Date getDate() {
        return this.date;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getTitle() {
        return this.title;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return this.content;
    }

    public String getLink() {
        return this.link;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns only the link, which is null when no link was set.
     */
    @Override
    public String toString() {
        return this.link;
    }
}
