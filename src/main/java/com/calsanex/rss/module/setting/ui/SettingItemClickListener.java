/*
 * Routes taps on settings rows. Delete data opens a CONFIRM dialog, the bug-report row starts
 * AnnouncementActivity, and discussion opens a ThreadPickerDialog tagged DISCUSSION.
 */
package com.calsanex.rss.module.setting.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.R;
import com.calsanex.rss.module.setting.announcement.ui.AnnouncementActivity;
import com.calsanex.rss.module.setting.thread.ui.ThreadPickerDialog;

class SettingItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SettingActivity activity;

    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The title id comes from the activity's own settingItems, which is the array the adapter
        // was built from, so positions line up. Checkable rows reach the default branch and do
        // nothing here.
        switch ((Integer) activity.settingItems[position][0]) {
            case R.string.setting_delete_data:
                activity.showDialogFragment(DeleteDataDialogFragment.class, "CONFIRM");
                break;
            case R.string.setting_review_bug_report:
                activity.startActivity(new Intent(activity, AnnouncementActivity.class));
                break;
            case R.string.setting_discussion:
                activity.showDialogFragment(ThreadPickerDialog.class, "DISCUSSION");
                break;
            default:
                break;
        }
    }
}
