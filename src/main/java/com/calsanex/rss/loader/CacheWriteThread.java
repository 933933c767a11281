/*
 * Thread that writes one byte array to the file named by key while holding HtmlLoader.diskLock, so
 * writers never overlap on disk; any failure is silently dropped.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.util.ArticleFiles;

class CacheWriteThread extends Thread {
    private String key;
    private byte[] data;

    public CacheWriteThread(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            synchronized (HtmlLoader.diskLock) {
                ArticleFiles.writeFile(this.key, this.data);
            }
        } catch (Exception e) {
        }
    }
}
