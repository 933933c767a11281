/*
 * Background thread that writes its article list to path with XmlStore.writeItemsToFile and an
 * ArticleSerializer, printing any exception instead of passing it on.
 */
package com.calsanex.rss.model.threads;

import java.util.List;

import com.calsanex.rss.e.serial.ArticleSerializer;
import com.calsanex.rss.e.store.XmlStore;

/**
 * Defines a list external export thread.
 */
public class ListExportThread extends Thread {

	private String path; private List items; 

	public ListExportThread( String path, List items ) {
		this.path = path;
		this.items = items;
	}

	public void run() {
		try {
			XmlStore.writeItemsToFile( items, new ArticleSerializer(), path );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
