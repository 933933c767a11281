/*
 * Holds one settings row's icon, title and checkbox views. SettingAdapter.getView stores it as the
 * view tag and fills it.
 */
package com.calsanex.rss.module.setting.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final SettingAdapter adapter;
    ImageView icon;
    TextView text;
    CheckBox checkBox;

    ViewHolder(SettingAdapter adapterSetting) {
        adapter = adapterSetting;
    }
}
