/*
 * Settings screen that lists the settingItems rows through SettingAdapter and saves checkbox
 * toggles to AppSettings. It also runs the delete-data flow. Tapping Delete opens a CONFIRM
 * dialog. Its result shows a PROGRESS dialog, clears the news cache, recreates the directories and
 * calls sendMessage. handleMessage then dismisses the progress dialog and toasts success.
 */
package com.calsanex.rss.module.setting.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.coreapp.dialog.DialogCallback;
import com.calsanex.rss.util.settings.AppSettings;

public class SettingActivity extends BaseActivity implements DialogCallback, SettingChangeListener {

    private ListView listView;

    // Each row: title, icon, view type (1 = checkable), checked state
    Object[][] settingItems = {
            {
                    R.string.setting_download_thumb, R.drawable.settings_thumb, 1, AppSettings.isDownloadThumbEnabled()
            },
            {
                    R.string.setting_light_theme, R.drawable.day_night, 1, AppSettings.isLightTheme()
            },
            {
                    R.string.setting_review_bug_report, R.drawable.settings_display_anounc, 0, false
            },
            {
                    R.string.setting_discussion, R.drawable.setting_discussion, 0, false
            },
            {
                    R.string.setting_delete_data, R.drawable.settings_delete_data, 0, false
            }
    };

    @Override
    public void onSettingChanged(int setting, boolean enabled) {
        // The key is the row's title string resource id. Only the two checkable rows change a
        // preference, but AppSettings.save() runs for every key.
        switch (setting) {
            case R.string.setting_download_thumb:
                AppSettings.setDownloadThumbEnabled(enabled);
                break;
            case R.string.setting_light_theme:
                AppSettings.setLightTheme(enabled);
                break;
            default:
                break;
        }
        AppSettings.save();
    }

    @Override
    public void handleMessage(Message message) {
        dismissDialogFragment("PROGRESS");
        Toast.makeText(this, R.string.setting_success_delete_data, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDialogResult(String tag) {
        if (tag.equalsIgnoreCase("CONFIRM")) {
            showDialogFragment(DeleteDataDialogFragment.class, "PROGRESS");
            // Clearing and recreating the directories run between showing the progress dialog and
            // sendMessage, and handleMessage dismisses that dialog.
            CoreApp.getPaths().clearNewsCache();
            CoreApp.getPaths().createDirectories();
            sendMessage(-1, -1);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        listView = (ListView) findViewById(R.id.listview);
        SettingAdapter adapter = new SettingAdapter(this, settingItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SettingItemClickListener(this));
        setTitle(getString(R.string.app_name) + " > " + getString(R.string.settings));
    }
}
