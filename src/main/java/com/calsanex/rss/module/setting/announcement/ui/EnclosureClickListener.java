package com.calsanex.rss.module.setting.announcement.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive-button handler of an announcement that hands its title, message and enclosure on to
 * another application, as a shared article is.
 */
class EnclosureClickListener implements DialogInterface.OnClickListener {

    private final String title;
    private final String message;
    private final String enclosure;
    final AnnouncementDialog dialog;

    EnclosureClickListener(AnnouncementDialog dialog, String title, String message, String enclosure) {
        this.dialog = dialog;
        this.title = title;
        this.message = message;
        this.enclosure = enclosure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, message + "\r\n" + enclosure);
        this.dialog.startActivity(Intent.createChooser(intent, title));
    }
}
