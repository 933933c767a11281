package com.calsanex.rss.loader;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.model.AppState;

//display the image at url; the text view is hidden once loading completes
public class ImageLoadHelper {

    /**
     * Only url and the two views are used. platFormCachedUrl and key are ignored.
     */
    public static void displayImage(String platFormCachedUrl, String url, String key, ImageView imageView, TextView loadingQuip) {
        AppState.imageLoader.displayImage(url, imageView, new ImageLoadListener(loadingQuip));
    }
}
