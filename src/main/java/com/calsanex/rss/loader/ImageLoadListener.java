/*
 * Universal Image Loader listener that, once an image finishes loading, hides the given text view
 * and makes the target view visible if a bitmap arrived. The start, failure and cancellation
 * callbacks do nothing, so after a failure the text view stays shown.
 */
package com.calsanex.rss.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    private final TextView titleView;

    ImageLoadListener(TextView view) {
        this.titleView = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null text view is allowed here.
        if (titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
        if (bitmap != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
