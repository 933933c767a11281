/*
 * Background task that downloads comments matching a query, page, token, category and start date
 * as gzip-compressed XML. It parses each Item with CommentParser and wraps the list in an
 * OperationResult for the CallbackTask caller.
 */
package com.calsanex.rss.module.setting.thread.task;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.setting.thread.parser.CommentParser;
import com.calsanex.rss.util.ArticleFiles;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class ThreadSearchTask extends CallbackTask {
	private String query;
	private int page;
	private String category;
	private Date since;
	private String token;

	/**
	 * The constructor stores its arguments through the public setters. Because fetchList reads the
	 * fields when it runs, a setter called before execution changes the request.
	 */
	public ThreadSearchTask(String query, int page, String token, String category, Date since) {

		setQuery(query);

		setPage(page);

		setCategory(category);

		setSince(since);

		setToken(token);

	}

	protected OperationResult fetchList(Void... unused) {
		OperationResult r = new OperationResult();
		try {
			// All five values go into the URL, so each must be set before the task executes.
			byte[] compressed = ArticleFiles.download(CoreApp.getUrls().getCommentForThreadUrl(query, page, token, category, since));
			// A null or empty download leaves the result's status untouched.
			if (compressed != null && compressed.length > 0) {
				List cs = XmlStore
						.parseAllItems("Item", new CommentParser(), new GZIPInputStream(
								new ByteArrayInputStream(compressed)));
				// Zero parsed comments counts as ParseFail; Success always carries at least one
				// item.
				if (cs.size() > 0) {
					r.setStatus(ResultStatus.Success);
					r.setItems(cs);
				} else {
					r.setStatus(ResultStatus.ParseFail);
				}
			}
		} catch (Exception e) {
			// Download, gzip and XML errors are all reported as Disconnected.
			r.setStatus(ResultStatus.Disconnected);
		}

		return r;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setSince(Date since) {
		this.since = since;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	protected Object doInBackground(Object... params) {

		return fetchList();
	}

}
