/*
 * Lists the user's bookmarked papers with checkboxes, and one menu action either downloads the
 * checked papers for offline reading (mode 0) or saves them as favourites (mode 1), the mode
 * coming from the ARG_MODE extra. Downloading runs on a DownloadThread and saving on a
 * CachedItemsTask whose result goes to PaperSaveCallback. Both report back through sendMessage
 * codes that handleMessage turns into a toast or finish. activeDownloads and downloadLock are
 * shared with the download threads to count image downloads still in progress.
 */
package com.calsanex.rss.module.paper.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Bookmark;
import com.calsanex.rss.module.paper.model.PaperItem;
import com.calsanex.rss.loader.CachedItemsTask;
import com.calsanex.rss.util.ArticleFiles;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class DownloadPaperActivity extends BaseActivity {

	private static final String TAG = DownloadPaperActivity.class.getSimpleName();
	public static final String ARG_FAVORITE_IDS = TAG + "_arg_favorite_ids";
	public static final String ARG_MODE = TAG + "_arg_mode";
	/**
	 * Incremented when a FileDownloadThread is constructed and decremented when its run ends,
	 * always under downloadLock; DownloadThread waits for it to return to zero.
	 */
	static int activeDownloads = 0;
	static Object downloadLock = new Object();
	private PaperListAdapter adapter;
	private int mode;

	public DownloadPaperActivity() {
		mode = 0;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Both progress tags are dismissed whichever operation finished, so one handler serves
		// both modes.
		dismissDialogFragment("PROGRESS_DOWNLOAD");
		dismissDialogFragment("FAVORITE");
		// 1001 means the download finished, 1002 means it failed, 1003 means favourites were
		// saved, and 1004 means the favourites request was disconnected or their file could not
		// be written.
		switch (msg.arg1) {
		case 1001:
			Toast.makeText(this, R.string.download_paper_success, Toast.LENGTH_LONG).show();
			break;

		case 1002:
			Toast.makeText(this, R.string.download_paper_error, Toast.LENGTH_LONG).show();
			break;

		// Only a successful favourite save closes the screen; download results leave it open.
		case 1003:
			finish();
			break;
		case 1004:
			Toast.makeText(this, R.string.download_paper_error, Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}	

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// Mode 0 offers Download, and any other mode offers Save.
		if (mode == 0)
			addMenuItem(menu, 0, R.string.download, R.drawable.ic_download);
		else
			addMenuItem(menu, 0, R.string.save, android.R.drawable.ic_menu_save);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// With nothing checked, mode 1 means every favourite was cleared, so all stored articles
		// and their files are deleted before closing; mode 0 only warns.
		if (adapter.getCheckedCount() == 0) {
			if (mode == 0)
				Toast.makeText(this, R.string.error_no_paper_selected, Toast.LENGTH_LONG).show();
			else if (mode == 1) {
				ArticleFiles.deleteFiles(AppState.articles);
				AppState.articles.clear();
				System.gc();
				finish();
			}
			return true;
		}
		if (mode == 0) {
			showDialogFragment(PaperProgressDialog.class, "PROGRESS_DOWNLOAD");
			DownloadThread downloader = new DownloadThread(this);
			// Checked ids are collected in list order before the thread starts, so it never reads
			// the list while it is being filled.
			Iterator iterator = adapter.items.iterator();
			do {
				if (!iterator.hasNext())
					break;
				PaperItem c = (PaperItem) iterator.next();
				if (c.isChecked())
					downloader.paperIds.add(c.getPaperId());
			} while (true);
			downloader.start();
			return true;
		}
		if (mode == 1) {
			showDialogFragment(PaperProgressDialog.class, "FAVORITE");
			Hashtable titles = new Hashtable();
			StringBuilder ids = new StringBuilder();
			Iterator iterator = adapter.items.iterator();
			do {
				if (!iterator.hasNext())
					break;
				PaperItem c = (PaperItem) iterator.next();
				if (c.isChecked()) {
					// ids ends with a trailing comma, e.g. checked papers 4 and 7 give "4,7,";
					// titles maps each id to its paper title for the callback.
					ids.append(c.getPaperId()).append(",");
					titles.put(c.getPaperId(), c.getTitle());
				}
			} while (true);
			// The items loaded for those ids go to PaperSaveCallback, which merges them into
			// AppState.articles.
			CachedItemsTask dl = new CachedItemsTask(CoreApp.getUrls().getPaperHotNewsUrl(ids.toString()));
			dl.setListener(new PaperSaveCallback(this, titles));
			dl.execute(new Void[0]);
			return true;
		} else {
			// Reached only when something is checked and the mode is neither 0 nor 1.
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		mode = getIntent().getIntExtra(ARG_MODE, 0);
		ListView listView = (ListView) findViewById(R.id.listview);
		// The adapter is only created when the layout has the list view.
		if (listView != null) {
			List bookmarks = AppState.getBookmarks();
			List items = new ArrayList();
			for (Iterator iterator = bookmarks.iterator(); iterator.hasNext();) {
				Bookmark bookmark = (Bookmark) iterator.next();
				// In mode 1 a paper starts checked when AppState already holds an article with its
				// id; in mode 0 every row starts unchecked.
				boolean isFavorite = mode == 1 && AppState.findArticleById(bookmark.getId()) != null;
				items.add(new PaperItem(bookmark.getId(), bookmark.getName(), isFavorite));
			}

			adapter = new PaperListAdapter(this, items);
			listView.setAdapter(adapter);
		}
	}

}
