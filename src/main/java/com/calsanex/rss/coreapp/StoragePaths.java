/*
 * Reads the screen metrics once at construction and maps cached content names to files in
 * favorites, articles, papers and categories folders under the app's private files directory.
 * Thumbnail sizes are derived from the screen width. createDirectories makes the folders, while
 * clearNewsCache and clearContent delete some of them. orderDimensions may swap the stored width
 * and height after construction.
 */
package com.calsanex.rss.coreapp;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.calsanex.rss.provider.PathProvider;
import com.calsanex.rss.util.ArticleFiles;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class StoragePaths implements PathProvider {

	private final String rootDir;
	private int screenWidth;
    private int screenHeight;
    /**
     * Physical diagonal in inches.
     */
    private final double screenDiagonal;

    private final float density;
    /**
     * Both sizes are overwritten in the constructor, so these initial values never reach callers.
     */
    private int largeImageSize = 200;
    private int smallImageSize = 100;
    
	public StoragePaths(Context context) {    
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(metrics);

    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
    
    density = metrics.density;

    // Pixels divided by dots per inch gives inches per side: 1080 px at 480 dpi is 2.25 in and
    // 1920 px is 4 in, giving a diagonal of sqrt(2.25² + 4²) ≈ 4.59.
    double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
    double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
    screenDiagonal  = Math.sqrt(x + y);
    
    // A fifth of the width, capped at 80 px: 720 gives 144, which is capped to 80, while 300 gives
    // 60.
    smallImageSize = screenWidth / 5;
    if (smallImageSize > 80)
      smallImageSize = 80;
    
    // A third of the width, capped at 150 px: 720 gives 240, which is capped to 150.
    largeImageSize = screenWidth / 3;
    if (largeImageSize > 150)
      largeImageSize = 150;
		this.rootDir = context.getFilesDir().toString();
	}

    private String resolvePath(String format, String fileName) {
		// Joins the root, folder and file name with slashes. The folder is made only by
		// createDirectories, and the file may not exist.
		return String.format("%s/%s/%s", rootDir, format, fileName);
	}

	public String getRootDir() {
		return this.rootDir;
	}
	
	public String getCategoryFile(int paperId) {
		return resolvePath("categories", paperId + ".dat");
	}
	
	public String getArticleFileByKey(String nkey) {
		return resolvePath("articles", nkey + ".dat");
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public String getArticleFile(int key) {
		return resolvePath("articles",key + ".dat");
	}

	public String getArticleImageFile(String nkey) {
		return resolvePath("articles", nkey + ".jpg");
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public String getPaperImageFile(int key) {
		return resolvePath("papers", key + ".jpg");
	}

	public String getFavoriteImageFile(String nkey) {
		return resolvePath("favorites", nkey + ".jpg");
	}
	  
	public String getPaperFile() {
	    return resolvePath("papers", "paper.dat");
	}

	/**
	 * The index file lives in the articles folder, so both clear methods delete it too.
	 */
	public String getArticleIndexFile(int paperId) {
	    return resolvePath("articles", "article_index_" + paperId + ".dat");
	}

	public double getScreenDiagonal() {
     return screenDiagonal;
  	}

	// Puts the longer side into screenWidth and the shorter into screenHeight
	public void orderDimensions() {
    int tmp = screenWidth;
    // A 1080 × 1920 screen becomes 1920 × 1080, while values already in landscape order stay as
    // they are.
    screenWidth = screenWidth > screenHeight ? screenWidth : screenHeight;
    screenHeight = tmp > screenHeight ? screenHeight : tmp;
	}
	
	public String getFavoriteFile() {
		  return resolvePath("favorites", "favorite.dat");
	}
	
	public void createDirectories() {
		ArticleFiles.ensureDirectory(String.format("%s/%s", rootDir, "favorites"));
		ArticleFiles.ensureDirectory(String.format("%s/%s", rootDir, "articles"));
		ArticleFiles.ensureDirectory(String.format("%s/%s", rootDir, "papers"));
		ArticleFiles.ensureDirectory(String.format("%s/%s", rootDir, "categories"));
	}

	public String getAnnouncementFile() {
		// Kept directly under the root, outside the folders, so neither clear method removes it.
		return String.format("%s/%s", rootDir, "anouncement.dat");
	}

	public void clearNewsCache() {
		// Favorites are kept, and the deleted folders are not recreated.
		ArticleFiles.deleteRecursive(new File(String.format("%s/%s", rootDir, "articles")));
		ArticleFiles.deleteRecursive(new File(String.format("%s/%s", rootDir, "papers")));
		ArticleFiles.deleteRecursive(new File(String.format("%s/%s", rootDir, "categories")));
	}

	public void clearContent() {
		// Unlike clearNewsCache, this keeps papers and recreates the folders afterwards.
		ArticleFiles.deleteRecursive(new File(String.format("%s/%s", rootDir, "articles")));
		ArticleFiles.deleteRecursive(new File(String.format("%s/%s", rootDir, "categories")));
		createDirectories();
	}

	/**
	 * The Android release as a number, such as 4.4 for "4.4.2" or 15 for "15".
	 */
	public double getSystemVersion() {
		// Reads leading digits and at most one fractional group; a release that does not start
		// with a digit gives 0.
		Matcher release = Pattern.compile("^\\d+(\\.\\d+)?").matcher(Build.VERSION.RELEASE);
		return release.find() ? Double.parseDouble(release.group()) : 0;
	}
}
