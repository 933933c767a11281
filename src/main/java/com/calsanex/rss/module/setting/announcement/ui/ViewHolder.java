/*
 * Caches a row's icon, text and checkbox views so a recycled row skips repeated view lookups.
 */
package com.calsanex.rss.module.setting.announcement.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    ImageView icon;
    TextView text;
    CheckBox checkbox;

    final AnnouncementActivity activity;

    ViewHolder(AnnouncementActivity activity) {
        this.activity=activity;
    }

}
