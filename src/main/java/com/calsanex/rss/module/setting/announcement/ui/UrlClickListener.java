/*
 * Positive-button handler that opens the stored URL with a VIEW intent, started from the owning
 * dialog fragment.
 */
package com.calsanex.rss.module.setting.announcement.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UrlClickListener implements DialogInterface.OnClickListener {

    private final String url;
    final AnnouncementDialog dialog;

    UrlClickListener(AnnouncementDialog dialog, String url) {
        this.dialog =dialog;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        // This uses the dialog fragment field, not the DialogInterface parameter of the same name.
        this.dialog.startActivity(intent);
    }
}
