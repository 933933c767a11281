package com.calsanex.rss.coreapp.adapter;

/**
 * The screen that acts on an item tapped in a list: it opens its detail or its show times.
 */
public interface LoadCallback {
	void openDetail(Object item);
}
