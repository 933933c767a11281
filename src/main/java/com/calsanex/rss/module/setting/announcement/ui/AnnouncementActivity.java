/*
 * Shows the announcement list. It builds an adapter over the announcement file, binds it to the
 * layout's list view, and opens a dialog for the tapped item through ItemClickListener. The
 * setting-change callback is implemented but does nothing.
 */
package com.calsanex.rss.module.setting.announcement.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.module.setting.ui.SettingChangeListener;

public class AnnouncementActivity extends BaseActivity
        implements SettingChangeListener {
    AnnouncementAdapter adapter;

    @Override
    public void onSettingChanged(int viewId, boolean checked) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ListView lv = (ListView) findViewById(R.id.listview);
        adapter = new AnnouncementAdapter(this, this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new ItemClickListener(this));
        adapter.notifyDataSetChanged();

        // The title reads as the app name, then " > ", then the announcement label.
        setTitle(getString(R.string.app_name) + " > " + getString(R.string.announcement));
    }
}
