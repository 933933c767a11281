package com.calsanex.rss.module.article.loader;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.calsanex.rss.module.lookup.livefootball.ui.FootballClipActivity;

import java.lang.ref.WeakReference;

public class VideoBridge {
    private WeakReference cx;
    
    public VideoBridge(Context context) {
        cx = new WeakReference(context);
    }
    
    @JavascriptInterface
    public void startVideo(String videoLink) {
        if (null == cx || null == cx.get()) {
            return;
        }
        
        Intent intent = new Intent((Context) cx.get(), FootballClipActivity.class);
        String[] arr = videoLink.split("\\|");
        
        if (null != arr && arr.length > 0) {
            intent.putExtra("____VIDEO_LINK", arr);
        }
        
        ((Context) cx.get()).startActivity(intent);
    }
}
