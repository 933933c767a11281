package com.calsanex.rss.model;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Defines the state of the application.
 */
public class AppState {

	/**
	 * These lists are shared static state; only pushId takes the lock.
	 */
	public static List bookmarks = new LinkedList();
	public static List articles = new LinkedList();
	public static Hashtable listCache = new Hashtable();
	
	public static com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	public static final List  pending    = new LinkedList();
	public static final List  history    = new LinkedList();
	public static final List<SortedEntry> entries = new LinkedList<SortedEntry>();
	
	public static int         limit      = 9999;
	public static String      currentUrl = "";
	public static String      currentPath = "";
	public static int         currentId = 0;
	public static int      previousId = -1;
	public static int       pendingId    = 0;
	public static int       previousPendingId = -1;
	public static boolean     primarySlot  = true;
	public static StatusInfo  status = new StatusInfo();

	private static final Object lock = new Object();
	
	public AppState() {
	}

	/**
	 * A search method that wraps around the list of objects its searching.
	 * @param list the list of objects to search through
	 * @param o the object to search for
	 * @param lastItemIndex the last index the search should start at, the search terminates at list.size()
	 * and the search will wrap back to the beginning and terminate at lastItemIndex.
	 * @return the object if found, null if not found.
	 */
	public static final Object findWrapping( List list, Object o, int lastItemIndex ) {
		// Searches from lastItemIndex to the end, then from 0 up to lastItemIndex; with size 5 and
		// start 3 it checks 3, 4, 0, 1, 2. A start at or past the size, as with an empty list,
		// returns null. Every entry must be Keyed, and o must be non-null.
		Object object = null;
		Keyed matchObject = null;
		if (lastItemIndex < list.size()) {
			// start at index and search to list end
			for (int i = lastItemIndex; i < list.size(); i++) {
				matchObject = (Keyed) list.get(i);
				if (o.equals(matchObject.getKey())) {  // match!
					object = matchObject; break;
				}
			}
		} else
			return null;
		if (object == null) {
			// start at 0 and search to lastItemIndex
			for (int i = 0; i < lastItemIndex; i++) {
				matchObject = (Keyed) list.get(i);
				if (o.equals(matchObject.getKey())) {
					object = matchObject; break;
				}
			}
		}
		return object;
	}

	public static List getBookmarks() {
		return bookmarks;
	}
	
	public static final void pushId( int id ) {
		synchronized ( lock ) {
			// primarySlot picks which pair shifts, and the other pair is left alone; with current
			// 4, pushing 7 gives previous 4 and current 7.
			if (primarySlot) {
				previousId = currentId;
				currentId  = id;
			} else {
				previousPendingId = pendingId;
				pendingId  = id;
			}
			
		}
	}
	public static final Bookmark findBookmarkById(int id) {
		Bookmark bookmark = null;

		for (Iterator i = bookmarks.iterator(); i.hasNext();) {
			bookmark = (Bookmark) i.next();
			if (bookmark.getId() == id) {
				break;
			} else {
				// Resetting here makes a search with no match return null instead of the last
				// bookmark.
				bookmark = null; // clear
			}
		}

		return bookmark;
	}
	
	public static void clearAll() {
		bookmarks.clear();
		articles.clear();
		
		// Cached lists are emptied before the map is cleared, so any other holder of one also sees
		// it empty.
		for (Iterator i = listCache.entrySet().iterator(); i.hasNext();) {
			List list = (List) ((Map.Entry)i.next()).getValue();
			if (list != null)
				list.clear();
		}
		listCache.clear();
		
		// The entries list and the scalar fields keep their values.
		history.clear();
		pending.clear();
		
		System.gc();
	}

	public static final Article2 findArticleById(int id) {
		Article2 article = null;

		for (Iterator i = articles.iterator(); i.hasNext();) {
			article = (Article2) i.next();
			if (article.getId() == id) {
				break;
			} else
				article = null; // clear
		}

		return article;
	}
	
	/**
	 * Linear search that returns -1 when no entry has the id; every entry must be a SortedEntry.
	 */
	public static final int indexOfEntryById( int id ) {
		for (int i=0;i<entries.size();i++) {
			if (((SortedEntry) entries.get(i)).getId() == id) {
				return i;
			}
		}
		return -1;
	}

}
