/*
 * Background thread that writes its list to path through XmlStore with a CategorySerializer; a
 * failure is printed and ends the thread without reaching the code that started it.
 */
package com.calsanex.rss.model.threads;

import java.util.List;

import com.calsanex.rss.e.serial.CategorySerializer;
import com.calsanex.rss.e.store.XmlStore;

public class AlternateListExportThread extends Thread {

	private String path; private List items; 
	
	public AlternateListExportThread( String path, List items ) {
		this.path = path;
		this.items = items; 
	}

	public void run() {
		try {
			XmlStore.writeItemsToFile( items, new CategorySerializer(), path );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
