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

/**
 * Settings screen. Rows are identified by their title string resource id, so onSettingChanged and
 * the click listener keep working if settingItems is reordered. Checked states are read from
 * AppSettings once, when the activity instance is built.
 */
public class SettingActivity extends BaseActivity implements DialogCallback, SettingChangeListener {

    private ListView listView;

    // Each row: title, icon, view type (1 = checkable), checked state
    Object settingItems[][] = {
            {
                    Integer.valueOf(com.calsanex.rss.R.string.setting_download_thumb), Integer.valueOf(com.calsanex.rss.R.drawable.settings_thumb), Integer.valueOf(1), Boolean.valueOf(AppSettings.isDownloadThumbEnabled())
            },
            {
                    Integer.valueOf(com.calsanex.rss.R.string.setting_light_theme), Integer.valueOf(com.calsanex.rss.R.drawable.day_night), Integer.valueOf(1), Boolean.valueOf(AppSettings.isLightTheme())
            },
            {
                    Integer.valueOf(com.calsanex.rss.R.string.setting_review_bug_report), Integer.valueOf(com.calsanex.rss.R.drawable.settings_display_anounc), Integer.valueOf(0), Boolean.valueOf(false)
            },
            {
                    Integer.valueOf(com.calsanex.rss.R.string.setting_discussion), Integer.valueOf(com.calsanex.rss.R.drawable.setting_discussion), Integer.valueOf(0), Boolean.valueOf(false)
            },
            {
                    Integer.valueOf(com.calsanex.rss.R.string.setting_delete_data), Integer.valueOf(com.calsanex.rss.R.drawable.settings_delete_data), Integer.valueOf(0), Boolean.valueOf(false)
            }
    };

    @Override
    public void onSettingChanged(int i, boolean flag) {
        // Only the two checkable rows change a setting; other ids fall through, but
        // AppSettings.save() still runs on every call.
        switch (i) {
            case R.string.setting_download_thumb:
                AppSettings.setDownloadThumbEnabled(flag);
                break;
            case R.string.setting_light_theme:
                AppSettings.setLightTheme(flag);
                break;
            default:
                break;
        }
        AppSettings.save();
    }

    @Override
    public void handleMessage(Message message) {
        dismissDialogFragment("PROGRESS");
        // The 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, com.calsanex.rss.R.string.setting_success_delete_data, 1).show();
    }

    @Override
    public void onDialogResult(String s) {
        // Only the "CONFIRM" dialog result starts deletion; the tag is matched ignoring case.
        if (s.equalsIgnoreCase("CONFIRM")) {
            // The progress dialog goes up before clearing begins; onDataDeleted later dismisses it
            // by the same "PROGRESS" tag.
            showDialogFragment(com.calsanex.rss.module.setting.ui.DeleteDataDialogFragment.class, "PROGRESS");
            CoreApp.getPaths().clearNewsCache();
            CoreApp.getPaths().createDirectories();
            sendMessage(-1, -1);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.calsanex.rss.R.layout.activity_setting);
        listView = (ListView) findViewById(com.calsanex.rss.R.id.listview);
        SettingAdapter adapter = new SettingAdapter(this, settingItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SettingItemClickListener(this));
        // The title reads as the app name, " > ", then the settings label.
        setTitle((new StringBuilder(String.valueOf(getString(com.calsanex.rss.R.string.app_name)))).append(" > ").append(getString(com.calsanex.rss.R.string.settings)).toString());
    }
}
