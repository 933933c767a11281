/*
 * Refreshes the stored favourite articles from the server. It requests current data for each
 * article id in AppState.articles and, where the stored source differs from the downloaded title,
 * copies source, modified time, category and flags onto the stored article. It then rewrites the
 * favourite file with the downloaded items plus the stored articles missing from the response. The
 * result is Success only when an article changed and the file was written. An empty list, a short
 * or failed download, an exception, or no change gives DoNothing.
 */
package com.calsanex.rss.module.home.task;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.model.Bookmark;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.parse.NewsParser;
import com.calsanex.rss.e.serial.PaperSerializer;
import com.calsanex.rss.e.store.XmlStore;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class UploadChangesTask extends ListenableTask {

	/**
	 * For example, articles with ids 5 and 8 give "5,8,", the same format as the first-launch
	 * request in HomeItemsLoader.
	 */
	private String buildIdList() {
		StringBuilder sb = new StringBuilder();

		for (Article2 item : (List<Article2>) AppState.articles) {
			sb.append(item.getId() + ",");
		}

		return sb.toString();
	}

	protected ResultStatus uploadChanges(Void... params) {
		if (AppState.articles.size() == 0) {
			return ResultStatus.DoNothing;
		}

		String idList = buildIdList();
		String url = CoreApp.getUrls().getPaperHotNewsUrl(
				idList);

		byte[] content = null;

		try {
			content = ArticleFiles.download(url);
		} catch (Exception e) {

		}

		// A missing response or one of 100 bytes or fewer counts as nothing to update.
		if (content == null || 100 >= content.length) {
			return ResultStatus.DoNothing;
		}

		boolean itemChanged = false;

		try {
			List items = XmlStore.parseAllItems(
					"Item",
					new NewsParser(),
					new GZIPInputStream(new ByteArrayInputStream(content)));

			Bookmark bookmark = null;
			Article2 stored = null;
			for (Article2 item : (List<Article2>) items) {
				stored = AppState.findArticleById(item
						.getId());
				if (stored != null) {
					// Only this title and source comparison detects a change; the other fields are
					// copied only when it differs.
					if (!stored.getSource().equals(
							item.getTitle())) {
						itemChanged = true;
						stored.setSource(item.getTitle());
						stored.setModified(item.getPublished());
						stored.setCategory(item.getLink());
						stored.setFlags(item.getPosition());
					}
				}

				bookmark = AppState
						.findBookmarkById(item.getId());
				item.setSummary(bookmark.getName());
			}

			// When the counts differ, stored articles absent from the response are appended so
			// that the rewritten file keeps them.
			if (AppState.articles
					.size() != items.size()) {
				for (Article2 item : (List<Article2>) AppState.articles) {
					stored = (Article2) AppState.findWrapping(items,
							item.getId(), 0);
					if (stored == null) {
						items.add(item);
					}
				}
			}

			// Without a change nothing is written, even if stored articles were appended above.
			if (itemChanged) {
				XmlStore.writeItemsToFile(items,
						new PaperSerializer(), CoreApp.getPaths()
								.getFavoriteFile());
			} else {
				return ResultStatus.DoNothing;
			}
		} catch (Exception e) {
			return ResultStatus.DoNothing;
		}

		return ResultStatus.Success;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadChanges();
	}

}
