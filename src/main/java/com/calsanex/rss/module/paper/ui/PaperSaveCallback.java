/*
 * Merges a favourites request's result into AppState.articles, writes the returned items to the
 * favourites file and reports to DownloadPaperActivity. Local articles whose id is not among the
 * checked ids are removed, and matching ones take fields from the remote copy when the titles
 * differ. Returned items with a checked id get the paper title as summary and are added if no
 * local article has their key. A disconnected result or a failed write sends 1004, and success
 * sends 1003.
 */
package com.calsanex.rss.module.paper.ui;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.e.serial.PaperSerializer;
import com.calsanex.rss.e.store.XmlStore;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class PaperSaveCallback implements OnWorkCompleted {

	final DownloadPaperActivity activity;
	/**
	 * Keys are checked paper ids and values their titles; the map is cleared on success, so it
	 * serves one result only.
	 */
	private final Hashtable favoriteTitles;

	PaperSaveCallback(DownloadPaperActivity activity, Hashtable errorTitles) {
		this.activity = activity;
		favoriteTitles = errorTitles;
	}

	@Override
	public void onWorkCompleted(OperationResult data) {
		// Any status other than Disconnected counts as usable, and getItems is then relied on to
		// be non-null.
		if (data.getStatus() != ResultStatus.Disconnected) {
			List garbage = new LinkedList();
			// Removals are collected and done after this loop, so the list is not changed while it
			// is being iterated.
			for (Iterator iterator = AppState.articles.iterator(); iterator.hasNext();) {
				Article2 localArticle = (Article2) iterator.next();
				if (!favoriteTitles.containsKey(localArticle.getId())) {
					garbage.add(localArticle);
					continue;
				}

				// The remote copy is matched by key, while the membership test above is by id.
				Article2 remoteArticle = (Article2) AppState.findWrapping(((List) (data.getItems())), localArticle.getKey(), 0);
				// Nothing is copied when there is no remote copy or its title is the same.
				if (remoteArticle == null || localArticle.getTitle().equals(remoteArticle.getTitle()))
					continue;

				localArticle.setSource(remoteArticle.getTitle());
				localArticle.setModified(remoteArticle.getPublished());
				localArticle.setCategory(remoteArticle.getLink());
				localArticle.setFlags(remoteArticle.getPosition());
			}

			for (Iterator iterator = garbage.iterator(); iterator.hasNext();)
				AppState.articles.remove(iterator.next());

			for (Iterator iterator = ((List) data.getItems()).iterator(); iterator.hasNext();) {
				Article2 remoteArticle = (Article2) iterator.next();
				Article2 localArticle = (Article2) AppState.findWrapping(AppState.articles, remoteArticle.getKey(), 0);
				// The checked paper's title becomes the summary, e.g. id 7 checked as "Daily"
				// gives the summary "Daily"; items for unchecked ids are neither changed nor
				// added.
				String summary = (String) favoriteTitles.get(remoteArticle.getId());
				if (summary != null) {
					remoteArticle.setSummary(summary);
					// Only items with no local article of the same key are added, so an article
					// already held is not duplicated.
					if (localArticle == null)
						AppState.articles.add(remoteArticle);
				}
			}

			try {
				// A failed write is reported with 1004, as a failed request is, and the screen stays.
				XmlStore.writeItemsToFile(((List) (data.getItems())), new PaperSerializer(), CoreApp.getPaths().getFavoriteFile());
			} catch (Exception ex) {
				activity.sendMessage(1004, -1);
				return;
			}
			// After a successful write the removal list, the returned items and the title map are
			// emptied before the screen is told to finish.
			garbage.clear();
			((List) (data.getItems())).clear();
			favoriteTitles.clear();
			System.gc();
			activity.sendMessage(1003, -1);
		} else {
			activity.sendMessage(1004, -1);
		}
	}
}
