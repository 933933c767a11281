/*
 * Mutable feed subscription with name, url, path and an enabled flag; getKey returns the name, so
 * findWrapping matches subscriptions by case-sensitive String equality on the name.
 */
package com.calsanex.rss.model;

/**
 * Defines an RSS Feed Subscription.
 */
public class Subscription implements Keyed {

	private String name; private String url; 
	private String path; private boolean enabled;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
		return name;
	}
	
}
