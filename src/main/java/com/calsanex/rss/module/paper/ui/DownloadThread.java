/*
 * Downloads each chosen paper in turn for offline reading: the paper's gzipped category list, then
 * each category's gzipped article list, starting a FileDownloadThread for each article's image.
 * After writing a category's articles it waits until the shared activeDownloads count reaches
 * zero, so a category's images finish before the next category begins. A paper's category list is
 * written only after all its categories are done. One message goes back at the end: 1001 when
 * every paper finished, or 1002 after any exception.
 */
package com.calsanex.rss.module.paper.ui;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.parse.ArticleParser;
import com.calsanex.rss.parse.CategoryParser;
import com.calsanex.rss.e.serial.ArticleSerializer;
import com.calsanex.rss.e.serial.CategorySerializer;
import com.calsanex.rss.e.store.XmlStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

final class DownloadThread extends Thread {

	final DownloadPaperActivity activity;
	/**
	 * Filled by the activity before start and only read here.
	 */
	public List paperIds;

	DownloadThread(DownloadPaperActivity activity) {
		this.activity = activity;
		paperIds = new LinkedList();
	}

	@Override
	public void run() {
		try {
			for (Iterator paperIterator = paperIds.iterator(); paperIterator.hasNext();) {
				Integer paperId = (Integer) paperIterator.next();
				String paperStorePath = CoreApp.getPaths().getCategoryFile(paperId);
				String paperURL = CoreApp.getUrls().getCategoryUrl(paperId);
				byte[] paperContent = ArticleFiles.download(paperURL);
				// The body is gunzipped in memory and each "Item" element is parsed by
				// CategoryParser into SortedEntry values.
				List categoryDownloads = XmlStore.parseAllItems("Item", new CategoryParser(), new GZIPInputStream(new ByteArrayInputStream(paperContent)));
				Iterator categoryIterator = categoryDownloads.iterator();
				while (categoryIterator.hasNext()) {
					SortedEntry categoryDownload = (SortedEntry) categoryIterator.next();
					String categoryStorePath = CoreApp.getPaths().getArticleFile(categoryDownload.getId());
					String categoryURL = CoreApp.getUrls().getArticleUrlByCategory(categoryDownload.getId());
					byte[] categoryContent = ArticleFiles.download(categoryURL);
					List articleDownloads = XmlStore.parseAllItems("Item", new ArticleParser(), new GZIPInputStream(new ByteArrayInputStream(categoryContent)));
					for (Iterator articleIterator = articleDownloads.iterator(); articleIterator.hasNext();) {
						Article articleDownload = (Article) articleIterator.next();
						// Articles whose uuid is not a bare file name get no image download; a
						// null uuid passes the check.
						if (!isPlainFileName(articleDownload.getUuid()))
							continue;
						String localFile = CoreApp.getPaths().getArticleImageFile(articleDownload.getUuid());
						(new FileDownloadThread(this, articleDownload.getImageUrl(), localFile)).start();
					}

					XmlStore.writeItemsToFile(articleDownloads, new ArticleSerializer(), categoryStorePath);
					try {
						// Each image thread counted itself when it was made, before this pause.
						Thread.sleep(1000L);
					} catch (Exception exception) {
					}

					// wait until all file downloads of this category have finished
					boolean wait = true;
					// Re-reads the count under the lock on each pass, so it sees the decrements
					// made by the image threads.
					do {
						if (!wait)
							break;
						synchronized (DownloadPaperActivity.downloadLock) {
							wait = DownloadPaperActivity.activeDownloads != 0;
						}
					} while (true);
				}
				XmlStore.writeItemsToFile(categoryDownloads, new CategorySerializer(), paperStorePath);
			}

			// Reached only when every paper and category was downloaded, parsed and written.
			activity.sendMessage(1001, -1);
		} catch (Exception ex) {
			ex.printStackTrace();
			// A failure anywhere, even in the last paper, calls clearContent and sends 1002, so
			// papers finished earlier in this run are not reported as done.
			CoreApp.getPaths().clearContent();
			activity.sendMessage(1002, -1);
		}
	}

	/**
	 * Accepts only a single name component: ".", "..", and any name holding a slash, a backslash
	 * or the platform separator are rejected, e.g. "a1b2.jpg" passes while "x/y" and ".." fail.
	 * The final getName check rejects anything else that File would split off as a parent.
	 */
	private static boolean isPlainFileName(String name) {
		if (name == null)
			return true;
		if (name.equals(".") || name.equals(".."))
			return false;
		if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf(File.separatorChar) >= 0)
			return false;
		return new File(name).getName().equals(name);
	}
}
