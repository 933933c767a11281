package com.calsanex.rss.model.threads;

import java.io.File;
import java.util.List;

import com.calsanex.rss.parse.ArticleParser;
import com.calsanex.rss.e.serial.ArticleSerializer;
import com.calsanex.rss.e.store.XmlStore;

/**
 * Defines a file or list external export thread.
 */
public class FileOrListExportThread extends Thread {

	private String path; private List items;

	public FileOrListExportThread( String path, List items ) {
		this.path = path;
		this.items = items; 
	}

	public void run() {
		try {
			// if the file exists, update it, else write a new one
			if (new File( path ).exists()) {
				XmlStore.updateArticleFeed( "Item", new ArticleParser(), 
						new ArticleSerializer(), path, items );
			} else
				XmlStore.writeItemsToFile( items, new ArticleSerializer(), path );
			
		} catch (Exception e) {
			// Failures are only printed and reach no caller.
			e.printStackTrace();
		}
	}

}
