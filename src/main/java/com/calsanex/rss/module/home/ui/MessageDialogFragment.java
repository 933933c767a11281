/*
 * Builds a dialog whose kind depends on the fragment tag. "DOWNLOAD_CATEGORY" gives a progress
 * dialog. "ANNOUNCEMENT" gives an alert showing the title and content of the AnnouncementEntry
 * stored under "data" in the arguments. Any other tag falls back to the base class dialog.
 */
package com.calsanex.rss.module.home.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;
import com.calsanex.rss.module.setting.announcement.model.AnnouncementEntry;

public class MessageDialogFragment extends BaseDialogFragment
{
    protected AnnouncementEntry getAnnouncement()
    {
        final Bundle args = getArguments();
        // Returns null when the fragment was given no arguments.
        if (args != null)
            return (AnnouncementEntry) args.getSerializable("data");

        return null;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Dialog dialog;

        // Tags are matched case-insensitively. The tag is used without a null check, so the
        // fragment has to be shown with a tag.
        final String message = getTag();
        if (message.equalsIgnoreCase("DOWNLOAD_CATEGORY"))
        {
            // downloading
            dialog = createProgressDialog(R.string.downloading, R.string.downloading_index_papers);
        }
        else if (message.equalsIgnoreCase("ANNOUNCEMENT"))
        {
            final AnnouncementEntry data = getAnnouncement();

            final TextView view = new TextView(getActivity());
            view.setPadding(5, 5, 5, 5);
            // The announcement branch uses the entry without a null check, so it needs arguments
            // that hold one.
            view.setText(data.getContent());

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(view);
            builder.setTitle(data.getTitle());
            // With a null listener, the OK button just dismisses the alert.
            builder.setPositiveButton(R.string.ok, null);

            dialog = builder.create();
        }
        else
        {
            dialog = super.onCreateDialog(savedInstanceState);
        }

        return dialog;
    }

}
