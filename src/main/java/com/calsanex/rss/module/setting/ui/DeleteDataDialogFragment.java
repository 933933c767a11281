package com.calsanex.rss.module.setting.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;

public class DeleteDataDialogFragment extends BaseDialogFragment {
    public DeleteDataDialogFragment() {
    }

    // The dialog shown depends on the tag it was opened with
    @Override
    public Dialog onCreateDialog(Bundle bundle2) {
        String s = getTag();
        // Tags match ignoring case; any tag other than these two gets the base class dialog.
        if (s.equalsIgnoreCase("CONFIRM")) {
            // The tag string itself is handed on as the first argument.
            return createConfirmDialog(s, com.calsanex.rss.R.string.confirm, com.calsanex.rss.R.string.setting_confirm_delete_data);
        }
        if (s.equalsIgnoreCase("PROGRESS")) {
            return createProgressDialog(com.calsanex.rss.R.string.delete_data, com.calsanex.rss.R.string.setting_progress_delete_data);
        } else {
            return super.onCreateDialog(bundle2);
        }
    }
}
