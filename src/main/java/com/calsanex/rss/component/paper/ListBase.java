package com.calsanex.rss.component.paper;

/**
 * The articles of one category, as a page shows them: a list on phones, a grid on large screens.
 */
public interface ListBase {
	void clearArticles();
	void openArticle(int position);
	void markInitialized();
	/**
	 * Fetches the articles newer than those read, or the first page again once unloaded, or only
	 * redraws.
	 */
	void loadCurrentCategory();
	/**
	 * Fetches the first page while the list is empty.
	 */
	void loadFirstPage();
	String getCategoryKey();
	void syncPosition();
}
