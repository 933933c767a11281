/*
 * Named entry with an id, a count and a sort order; AppState.entries holds these and finds them by
 * id through indexOfEntryById or, via getKey, findWrapping.
 */
package com.calsanex.rss.model;

/**
 * Sorted list entry
 */
public class SortedEntry implements Keyed {
	
	private int sortOrder; private int id; 
	private String name; private int count;
	
	public SortedEntry(){}
	public SortedEntry(int id, String name, int count) {
		this.id = id; this.name = name; this.count = count;
	}
	public int getId() {
		return id;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getName() {
		return name;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public int getCount() {
		return count;
	}
	public Object clone() {
		return copy();
	}
	/**
	 * The copy carries id, name and count but leaves sortOrder at 0.
	 */
	public SortedEntry copy() {
		return new SortedEntry(id, name, count);
	}
	@Override
	public Object getKey() {
		return id;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	
}
