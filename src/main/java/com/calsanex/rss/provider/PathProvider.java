package com.calsanex.rss.provider;

/**
 * Screen sizes and the files the app keeps under its files folder; StoragePaths provides them.
 */
public interface PathProvider {
	String getCategoryFile(int paperId);
	String getArticleFileByKey(String nkey);
	int getScreenWidth();
	String getArticleFile(int key);
	String getArticleImageFile(String nkey);
	int getScreenHeight();
	String getPaperImageFile(int key);
	String getFavoriteImageFile(String nkey);
	String getPaperFile();
	String getArticleIndexFile(int paperId);
	double getScreenDiagonal();
	void orderDimensions();
	String getFavoriteFile();
	void createDirectories();
	String getAnnouncementFile();
	void clearNewsCache();
	void clearContent();
	double getSystemVersion();
}
