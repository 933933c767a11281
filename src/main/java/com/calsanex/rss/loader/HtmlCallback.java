/*
 * Receives the bytes of a finished DownloadTask for one WebView. It keeps them only if they exceed
 * 100 bytes and the key still matches the view's tag. It then caches the decoded text in
 * HtmlLoader.htmlCache, shows it with the color placeholders filled in, and writes the decoded
 * bytes to cacheKey on a CacheWriteThread.
 */
package com.calsanex.rss.loader;

import android.webkit.WebView;

import com.calsanex.rss.util.ArticleFiles;

/*
* Download thread utility callback. Makes sure the content is for the selected article, decodes
* compressed html and writes it to the cache file
* */
class HtmlCallback implements OnContentLoaded {

    private final WebView webView;
    private final String backgroundColor;
    private final String fontColor;
    private final String cacheKey;

    HtmlCallback(WebView view, String color,String font, String key) {
        this.webView = view;
        this.backgroundColor = color;
        this.fontColor=font;
        this.cacheKey = key;
    }

    @Override
    public void onContentLoaded(String key, byte[] bytes) {
        // The tag check drops replies for an article the view no longer shows.
        if (bytes != null && bytes.length > 100 && webView != null && key.equals(webView.getTag())) {
            try {
                byte[] buffer = ArticleFiles.decode(bytes);
                String text = new String(buffer, "utf-8");
                HtmlLoader.htmlCache.put(key, text);
                String val = text.replace("__________padding__top", "0px").replace("__________background__color", this.backgroundColor).replace("__________font__color ", this.fontColor);
                // The tag is checked again just before display.
                if (key.equals(this.webView.getTag()))
                    this.webView.loadDataWithBaseURL("http://content.example/", val, "text/html", "utf-8", null);
                Thread writer = new CacheWriteThread(this.cacheKey, buffer);
                writer.start();
            } catch (Exception e) {
            }
        }
        try{
            // The pending entry is removed on every path, rejected replies included, so a later
            // request for this key starts a new download.
            HtmlLoader.pendingTasks.remove(key);
        }catch(Exception e){}
    }
}
