package com.calsanex.rss.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.a.a.b.a.b;
import com.a.a.b.a.e;

class ImageLoadListener implements e {
    private final TextView titleView;

    ImageLoadListener(TextView view) {
        this.titleView = view;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap bitmap) {
        // The text view is hidden on completion whether or not an image arrived. The image view is
        // shown only when there is a bitmap.
        if (titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
        if (bitmap != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(String imageUri, View view, b failReason) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
