/*
 * Bookmark whose id, name and url are fixed at construction, plus a mutable selection flag;
 * AppState.findBookmarkById matches on id, which getKey also returns boxed.
 */
package com.calsanex.rss.model;

/**
 * Defines a Bookmark.
 */
public class Bookmark implements Keyed {

	private boolean selected = false;
	private int id; private String name; private String url;
	
	public Bookmark( int id, String name, String url ) {
		this.id = id; this.name = name; this.url = url;
	}
	
	public void setSelected( boolean selected ) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public String getUrl() {
		return url;
	}

	/**
	 * Delegates to copy, so the clone keeps id, name and url but has selected reset to false.
	 */
	public Object clone() {
		return copy();
	}

	public Bookmark copy() {
		return new Bookmark( this.id, this.name, this.url );
	}
	
	@Override
	public Object getKey() {
		return id;
	}
	
}
