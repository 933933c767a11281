package com.calsanex.rss.loader;

import android.support.v4.util.LruCache;
import android.webkit.WebView;

import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.util.settings.AppSettings;

import java.io.File;
import java.util.Hashtable;

/*
* Conitaner for html loading stuff. Manages memory caching, disk caching, and parralell task execution
* */
public class HtmlLoader {

    //keep track of pending tasks, so things don't get mixed up and we don't do unessisary work
    static final Hashtable pendingTasks = new Hashtable();
    //memory cache for html pages, so we don't have to read the files from storage every time
    static final LruCache htmlCache = new ByteLruCache(2 * 1024 * 1024);
    /**
     * Every cache-file write in CacheWriteThread holds this lock, so two writes never interleave.
     */
    static final Object diskLock = new Object();

    /**
     * Sources are tried in order: memory cache, then the file at filePath, then a download. Color
     * placeholders are filled in only when the page is shown, so cached text works with any
     * colors. The font placeholder is matched together with its trailing space.
     */
    public static void loadHtml(String key, String url, String filePath, WebView view) {
        String bgColor = AppSettings.getBackgroundColor();
        String fontColor = AppSettings.getFontColor();
        String text = (String)htmlCache.get(key);
        // The tag records which key the view expects. HtmlCallback drops any result whose key no
        // longer matches it.
        view.setTag(key);
        if (text != null) {
            view.loadDataWithBaseURL("http://content.example/", text.replace("__________padding__top", "0px").replace("__________background__color", bgColor).replace("__________font__color ", fontColor), "text/html", "utf-8", null);
        } else {
            if (filePath != null && (new File(filePath)).exists()) {
                // A read or decode failure leaves the view unchanged.
                try {
                    byte[] bytes = ArticleFiles.readFile(filePath);
                    String val = new String(bytes, "utf-8");
                    htmlCache.put(key, val);
                    view.loadDataWithBaseURL("http://content.example/", val.replace("__________padding__top", "0px").replace("__________background__color", bgColor).replace("__________font__color ", fontColor), "text/html", "utf-8", null);
                } catch (Exception e) {
                }
            } else {
                // Only one download runs per key. An earlier one is cancelled before the new one
                // is registered.
                DownloadTask canceledTask = (DownloadTask) pendingTasks.get(key);
                if (canceledTask != null) {
                    canceledTask.cancel(true);
                    try{
                        pendingTasks.remove(key);
                    }catch(Exception e){}
                }
                DownloadTask task = new DownloadTask(key, url);
                pendingTasks.put(key, task);
                task.setListener(new HtmlCallback(view, bgColor, fontColor, filePath));
                task.execute(new Object[0]);
            }
        }
    }
}
