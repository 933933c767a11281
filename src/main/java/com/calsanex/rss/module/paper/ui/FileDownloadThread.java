package com.calsanex.rss.module.paper.ui;

import com.calsanex.rss.util.ArticleFiles;

import java.io.File;

/**
 * Downloads one image unless the file already exists. It counts in activeDownloads from when it is
 * made until its run ends.
 */
class FileDownloadThread extends Thread {

	final DownloadThread owner;
	private String url;
	private String path;

	public FileDownloadThread(DownloadThread owner, String fileUrl, String localFile) {
		this.owner = owner;
		url = fileUrl;
		path = localFile;
		synchronized (DownloadPaperActivity.downloadLock) {
			DownloadPaperActivity.activeDownloads++;
		}
	}

	@Override
	public void run() {
		// Download errors are swallowed, so the decrement below still runs and the waiting thread
		// is not held up.
		try {
			File f = new File(path);
			if (!f.exists()) {
				byte[] content = ArticleFiles.download(url);
				ArticleFiles.writeFile(path, content);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		synchronized (DownloadPaperActivity.downloadLock) {
			DownloadPaperActivity.activeDownloads--;
		}
	}
}
