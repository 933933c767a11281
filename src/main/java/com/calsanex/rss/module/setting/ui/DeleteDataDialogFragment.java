/*
 * Builds the delete-data dialogs: a confirmation dialog or a progress dialog, chosen by the
 * fragment's tag without regard to case.
 */
package com.calsanex.rss.module.setting.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;

public class DeleteDataDialogFragment extends BaseDialogFragment {
    public DeleteDataDialogFragment() {
    }

    // The dialog shown depends on the tag it was opened with
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String tag = getTag();
        if (tag.equalsIgnoreCase("CONFIRM")) {
            return createConfirmDialog(tag, R.string.confirm, R.string.setting_confirm_delete_data);
        }
        // SettingActivity shows the fragment under PROGRESS while data is cleared, and dismisses
        // it in handleMessage.
        if (tag.equalsIgnoreCase("PROGRESS")) {
            return createProgressDialog(R.string.delete_data, R.string.setting_progress_delete_data);
        } else {
            // Any other tag gets the dialog built by BaseDialogFragment.
            return super.onCreateDialog(savedInstanceState);
        }
    }
}
