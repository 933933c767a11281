/*
 * Produces article HTML off the main thread and shows it in a WebView. doInBackground passes the
 * cache key to loadArticle. When a cached file exists, loadArticle reads it; otherwise it
 * downloads from the stored URL, decodes the bytes and writes them to the cache on a separate
 * thread. Either way it fills colour placeholders from AppSettings. onPostExecute hands the string
 * to showArticle, which drops it if the task was cancelled or the weakly held view has been
 * collected.
 */
package com.calsanex.rss.module.article.loader;

import android.os.AsyncTask;
import android.webkit.WebView;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.util.settings.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public class ArticleLoadTask extends AsyncTask {
    private String url;
    private WeakReference webViewRef;
    /**
     * Null until loadArticle runs on the background thread; PendingLoads compares it with its key
     * before cancelling.
     */
    private String cacheKey;

    public ArticleLoadTask(String url, WebView view) {
        this.url = url;
        this.webViewRef = new WeakReference(view);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    // Loads the article html from the cache file or from the network
    protected String loadArticle(String... params) {
        // params[0] is the key given to execute, and the cache file path is derived from it.
        cacheKey = params[0];

        // Check in cache
        String cacheFileName = CoreApp.getPaths().getArticleFileByKey(cacheKey);
        File cacheFile = new File(cacheFileName);
        String bkColor = AppSettings.getBackgroundColor();
        String fontColor = AppSettings.getFontColor();

        if (cacheFile.exists()) {
            try {
                // Cached files hold already decoded bytes, so this path skips ArticleFiles.decode,
                // and unlike the download path it also fills the padding placeholder.
                byte[] content = ArticleFiles.readFile(cacheFileName);

                // Set padding-top to 0px
                String imageFile = new String(content, "utf-8").replace("__________padding__top", "0px")
                        .replace("__________background__color", bkColor).replace("__________font__color ", fontColor);
                return imageFile;
            } catch (Exception e) {
                // Don't process if error occurred
                return null;
            }
        } else {
            // Download
            InputStream is = null;
            ByteArrayOutputStream baos = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                // Connecting waits up to 3 s and each read up to 5 s; a timeout throws into the
                // catch below, and the method returns null.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(5000);
                connection.connect();

                is = connection.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int byteCount = -1;

                while ((byteCount = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, byteCount);

                    // Cancellation is checked after each chunk of up to 1024 bytes, so a cancelled
                    // task stops within one read instead of finishing the download.
                    if (isCancelled()) {
                        break;
                    }
                }
                is.close();
                is = null;

                baos.close();

                // If canceled -> don't process
                if (isCancelled()) {
                    return null;
                }

                // Create html string
                byte[] byteArray = baos.toByteArray();
                // The cache receives these decoded bytes, not the raw download, which is why a
                // cache hit reads them back without decoding.
                byte[] result = ArticleFiles.decode(byteArray);
                String imageFile = new String(result, "utf-8").replace("__________background__color", bkColor)
                        .replace("__________font__color ", fontColor);

                // Cache content
                new Thread(new CacheWriteRunnable(this, cacheFileName, result)).start();
                return imageFile;
            } catch (Exception e) {
                // Download failed
            } finally {
                // Dispose
                try {
                    if (null != is) {
                        is.close();
                    }
                } catch (Exception e) {

                }

                System.gc();
            }
            return null;
        }
    }

    protected void showArticle(String result) {
        // A cancelled task or a failed load (null) leaves the view untouched.
        if (isCancelled() || null == result) {
            return;
        }

        // Get view
        if (null != webViewRef) {
            WebView view = (WebView) webViewRef.get();
            if (null != view) {
                // Create html
                view.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadArticle((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showArticle((String) result);
    }
}
