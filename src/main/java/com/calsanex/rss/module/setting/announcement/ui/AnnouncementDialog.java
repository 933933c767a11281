/*
 * Builds the alert for one announcement from fragment arguments. The title comes from the item's
 * link, the message from its description, and the positive button is chosen by the ACTION code.
 * Code 1001 opens the enclosure as a URL, 1002 hands title, message and enclosure to
 * EnclosureClickListener, and any other code gives a plain OK button. Dialog types other than
 * ANNOUNCEMENT are left to the base class.
 */
package com.calsanex.rss.module.setting.announcement.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;
import com.calsanex.rss.model.FeedItem;

public class AnnouncementDialog extends BaseDialogFragment {

    private String verb;
    private int action;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String type = getType();
        // The type is compared case-insensitively, so "announcement" also matches.
        if (type.equalsIgnoreCase("ANNOUNCEMENT")) {
            Bundle args = getArguments();
            FeedItem data = null;
            if (args != null) {
                data = (FeedItem) args.getSerializable("data");
            }

            if (data != null) {
                // A missing ACTION becomes -1, which falls through to the default OK button.
                action = args.getInt("ACTION", -1);
                if (args.containsKey("VERB")) {
                    verb = args.getString("VERB");
                } else {
                    verb = "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(data.getLink());
                builder.setMessage(data.getDescription());

                final String enclosure = data.getEnclosure();

                String verbStr = verb;
                // An empty or missing VERB falls back to the update-software string as the button
                // label.
                if (verb == null || verb.length() == 0) {
                    verbStr = getString(R.string.update_software);
                }

                switch (action) {

                    case 1001:
                        builder.setPositiveButton(verbStr, new UrlClickListener(AnnouncementDialog.this, enclosure));
                        break;
                    case 1002:
                        String title = data.getLink();
                        String message = data.getDescription();
                        builder.setPositiveButton(verbStr, new EnclosureClickListener(AnnouncementDialog.this,title,message,enclosure));
                        break;
                    default:
                        builder.setPositiveButton(R.string.ok, null);
                        break;
                }
                return builder.create();
            }
        } else {
            return super.onCreateDialog(savedInstanceState);
        }

        return null;
    }

}
