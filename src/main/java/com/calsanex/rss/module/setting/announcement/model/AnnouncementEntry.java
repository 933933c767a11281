/*
 * Serializable holder for an announcement's title and content, exposed read-only through two
 * getters.
 */
package com.calsanex.rss.module.setting.announcement.model;

import java.io.Serializable;

public class AnnouncementEntry
        implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }
}
