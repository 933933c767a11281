/*
 * Background task that fills the shared AppState lists for the home screen. loadAll runs its steps
 * in a fixed order. Bookmarks come from a fresh gzip download, or from the paper file when the
 * download gives nothing. Category entries are read from a local file into pendingItems and from
 * the network into AppState.history, and then merged. Last, the favourite articles are read from
 * file; on a first launch with no articles they are fetched for up to 20 bookmarks and saved.
 * Errors in each step are caught, and the result is Disconnected in every case.
 */
package com.calsanex.rss.module.home.task;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.model.Bookmark;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.util.settings.AppSettings;
import com.calsanex.rss.parse.CategoryParser;
import com.calsanex.rss.parse.NewsParser;
import com.calsanex.rss.parse.PaperParser;
import com.calsanex.rss.e.serial.PaperSerializer;
import com.calsanex.rss.e.store.XmlStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class HomeItemsLoader extends CallbackTask {
	/**
	 * Category entries from the local file, held only until mergeItems folds them into history.
	 */
	private List pendingItems = new LinkedList();

	/**
	 * Returns true only when the download parses into at least one entry. In that case the raw
	 * downloaded bytes are written to the paper file and the entries are appended to bookmarks
	 * without clearing it first.
	 */
	private boolean loadCompressedCache() {
		String fileName = CoreApp.getPaths().getPaperFile();
		byte[] files = null;
		boolean loaded = false;

		try {
			files = ArticleFiles.download(CoreApp
					.getUrls().getPaperUrl());
		} catch (Exception e) {

		}

		// A response of 100 bytes or fewer is treated as no data; the same threshold is used for
		// every download in this class.
		if (files != null && 100 < files.length) {
			try {
				List entries = XmlStore.parseAllItems(
						"Item", new PaperParser(),
						new GZIPInputStream(new ByteArrayInputStream(files)));
				if (entries.size() > 0) {
					ArticleFiles.writeFile(fileName, files);

					for (Object entry : entries) {
						AppState.bookmarks
								.add(entry);
					}

					entries.clear();
					loaded = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return loaded;
	}

	/**
	 * Used by loadAll only when the download path loaded nothing. It replaces bookmarks with the
	 * file's entries, but only when the file yields at least one.
	 */
	private boolean loadCachedItems() {
		String fileName = CoreApp.getPaths().getPaperFile();
		File xmlFile = new File(fileName);
		boolean loaded = false;

		try {
			if (xmlFile.exists()) {
				List entries = XmlStore.parseAllItemsFromFile(
						"Item", new PaperParser(), fileName);
				if (entries.size() > 0) {
					AppState.bookmarks.clear();
					for (Object entry : entries) {
						AppState.bookmarks
								.add(entry);
					}
					entries.clear();
					loaded = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return loaded;
	}

	private void loadLocalItems() {
		String fileName = CoreApp.getPaths().getCategoryFile(9999);
		File xmlFile = new File(fileName);

		try {
			if (xmlFile.exists()) {
				List entries = XmlStore.parseAllItemsFromFile(
						"Item", new CategoryParser(), fileName);
				if (entries.size() > 0) {
					for (Object entry : entries) {
						pendingItems.add(entry);
					}
					entries.clear();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entries from the remote category index go straight into history, each cast to SortedEntry.
	 */
	private void loadRemoteItems() {
		byte[] files = null;

		try {
			files = ArticleFiles.download(CoreApp
					.getUrls().getCategoryIndexUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (files != null && 100 < files.length) {
			try {
				List entries = XmlStore.parseAllItems(
						"Item", new CategoryParser(),
						new GZIPInputStream(new ByteArrayInputStream(files)));
				if (entries.size() > 0) {
					for (Object entry : entries) {
						AppState.history
								.add((SortedEntry) entry);
					}
					entries.clear();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When history already has entries, local items only copy their count onto the history entry
	 * with the same id, and local ids missing from history are dropped. For example, history ids
	 * {1,2} with pending {2 with count 7, 3} give entry 2 a count of 7 and discard 3. When history
	 * is empty, the local items become the history.
	 */
	private void mergeItems() {
		if (AppState.history.size() > 0) {
			Hashtable ids = new Hashtable();
			for (SortedEntry item : (List<SortedEntry>) AppState.history) {
				ids.put(item.getId(), item);
			}

			for (SortedEntry pendingItem : (List<SortedEntry>) pendingItems) {
				SortedEntry item = (SortedEntry) ids
						.get(pendingItem.getId());
				if (item != null) {
					item.setCount(pendingItem.getCount());
				}
			}
			ids.clear();
		} else {
			for (SortedEntry pendingItem : (List<SortedEntry>) pendingItems) {
				AppState.history.add(pendingItem);
			}
		}
		// Cleared in both branches, so pendingItems is empty after each merge.
		pendingItems.clear();
	}

	private void loadFeedItems() {
		String articleFile = CoreApp.getPaths()
				.getFavoriteFile();

		if (new File(articleFile).exists()) {
			try {
				List items = XmlStore
						.parseAllItemsFromFile("Item", new NewsParser(),
								articleFile);
				if (items.size() > 0) {
					for (Object entry : items) {
						AppState.articles
								.add(entry);
					}
				}
				items.clear();
			} catch (Exception e) {
				// A parse failure returns here and also skips the first-launch download below.
				return;
			}
		}

		if (AppState.articles.size() == 0
				&& AppSettings.isFirstLaunch()) {
			// The first-launch flag is cleared and saved before the download, so a failed download
			// is not attempted again on a later run.
			AppSettings.setFirstLaunch(false);
			AppSettings.save();

			int count = AppState.bookmarks.size();
			if (count > 0) {
				Hashtable ids = new Hashtable();
				StringBuilder sb = new StringBuilder();

				// ask for the articles of at most the first 20 bookmarks
				for (int i = 0; i < 20 && i < count; i++) {
					Bookmark mark = (Bookmark) AppState.bookmarks
							.get(i);
					// Ids are joined with a trailing comma; for example, two bookmarks with ids 4
					// and 9 give "4,9,".
					sb.append(mark.getId() + ",");
					ids.put(mark.getId(), mark);
				}

				byte[] files = null;

				try {
					files = ArticleFiles.download(CoreApp
							.getUrls().getPaperHotNewsUrl(sb.toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (files != null && 100 < files.length) {
					try {
						List items = XmlStore.parseAllItems(
								"Item",
								new NewsParser(),
								new GZIPInputStream(new ByteArrayInputStream(
										files)));
						if (items.size() > 0) {
							Bookmark item;

							// Only downloaded articles that match one of the requested bookmarks
							// are kept, and each takes that bookmark's name as its summary.
							for (Article2 entry : (List<Article2>) items) {
								item = (Bookmark) ids.get(entry.getId());
								if (item != null) {
									entry.setSummary(item
											.getName());

									AppState.articles.add(entry);
								}
							}

							// Saved to the favourite file that the first part of this method reads
							// on later runs.
							XmlStore
									.writeItemsToFile(
											AppState.articles,
											new PaperSerializer(),
											CoreApp
													.getPaths()
													.getFavoriteFile());
						}

						items.clear();
					} catch (Exception e) {
						e.printStackTrace();
					}
					ids.clear();
				}
			}
		}
	}

	protected OperationResult loadAll(Void... params) {
		OperationResult result = new OperationResult();
		result.setStatus(ResultStatus.Disconnected);

		if (loadCompressedCache() == false) {
			loadCachedItems();
		}

		loadLocalItems();
		loadRemoteItems();
		mergeItems();

		loadFeedItems();

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadAll();
	}

}
