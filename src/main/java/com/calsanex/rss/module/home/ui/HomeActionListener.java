/*
 * Actions the home drawer asks of its host activity, such as opening other screens.
 */
package com.calsanex.rss.module.home.ui;

import com.calsanex.rss.model.Bookmark;

public interface HomeActionListener 
{ 
	void onPaperSelected(Bookmark bookmark);
								      
	void openSettings();
	
	void openDownloads();

	void openLookup();

	void closeDrawer();
}
