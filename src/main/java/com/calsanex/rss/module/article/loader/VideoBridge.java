/*
 * Lets JavaScript in an article page open a video screen: startVideo splits a pipe-separated link
 * list and passes it to FootballClipActivity under ____VIDEO_LINK.
 */
package com.calsanex.rss.module.article.loader;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.calsanex.rss.module.lookup.livefootball.ui.FootballClipActivity;

import java.lang.ref.WeakReference;

public class VideoBridge {
    private WeakReference contextRef;
    
    public VideoBridge(Context context) {
        contextRef = new WeakReference(context);
    }
    
    @JavascriptInterface
    public void startVideo(String videoLink) {
        if (null == contextRef || null == contextRef.get()) {
            return;
        }
        
        Intent intent = new Intent((Context) contextRef.get(), FootballClipActivity.class);
        // The pipe is escaped because split takes a regex; "a|b" becomes ["a", "b"].
        String[] arr = videoLink.split("\\|");
        
        if (null != arr && arr.length > 0) {
            intent.putExtra("____VIDEO_LINK", arr);
        }
        
        ((Context) contextRef.get()).startActivity(intent);
    }
}
