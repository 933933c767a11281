/*
 * Mutable favorite with title, url, path and an enabled flag; getKey returns the title, so
 * findWrapping matches favorites by title equality and cannot tell two favorites with the same
 * title apart.
 */
package com.calsanex.rss.model;

/**
 * Defines a Favorite.
 */
public class Favorite implements Keyed {

	private String title; private String url; 
	private String path; private boolean enabled;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setEnabled(boolean b) {
		enabled = b;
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
	@Override
	public Object getKey() {
		return title;
	}
	
}
