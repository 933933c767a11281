/*
 * Background export of articles to path: an existing file goes to XmlStore.prependAndRewrite
 * together with position and sourceId, otherwise writeItemsToFile writes the list as a new file.
 */
package com.calsanex.rss.model.threads;

import java.io.File;
import java.util.List;

import com.calsanex.rss.parse.ArticleParser;
import com.calsanex.rss.e.serial.ArticleSerializer;
import com.calsanex.rss.e.store.XmlStore;

/**
 * Defines a list external export thread.
 */
public class IndexedExportThread extends Thread {

	int sourceId; int position;
	String path; List items; 

	public IndexedExportThread( 
			int sourceId, int position, String path, List items ) {
		this.sourceId = sourceId;
		this.position = position;
		this.path = path; this.items = items;
	}

	public void run() {
		try {
			// if the file exists, update it, else write a new one
			if (new File( path ).exists()) {
				XmlStore.prependAndRewrite( "Item", position, sourceId, 
						new ArticleParser(), new ArticleSerializer(), path, items );
			} else
				XmlStore.writeItemsToFile( items, new ArticleSerializer(), path );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
