package com.calsanex.rss.model;

/**
 * Defines a keyed list entry.
 */
public interface Keyed {

	/**
	 * AppState.findWrapping compares its target to this value with equals, so a null key matches
	 * nothing.
	 */
	public Object getKey();
	
}
