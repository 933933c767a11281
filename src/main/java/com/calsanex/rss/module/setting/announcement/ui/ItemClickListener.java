/*
 * On a tap, packs the chosen FeedItem into arguments for an AnnouncementDialog and shows it.
 */
package com.calsanex.rss.module.setting.announcement.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.model.FeedItem;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final AnnouncementActivity activity;

    ItemClickListener(AnnouncementActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        FeedItem item = (FeedItem) activity.adapter.getItem(position);
        AnnouncementDialog dialog = new AnnouncementDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", item);
        args.putString("type", "ANNOUNCEMENT");
        // The item's index is passed as the ACTION code and its author as the button VERB; the
        // dialog reads them under these exact keys and switches on 1001 and 1002.
        args.putInt("ACTION", item.getIndex());
        args.putString("VERB", item.getAuthor());
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager());
    }
}
