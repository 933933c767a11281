/*
 * Opens an announcement dialog when a row of the comment list is tapped, but only if that row's
 * adapter item is a ThreadDetail; other rows do nothing. The thread's fields are copied into a new
 * FeedItem, which is passed to the dialog as serialized arguments along with a type string.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.model.FeedItem;
import com.calsanex.rss.module.setting.announcement.ui.AnnouncementDialog;
import com.calsanex.rss.module.setting.thread.model.ThreadDetail;

class ThreadItemClickListener2 implements AdapterView.OnItemClickListener {
    final CommentListFragment fragment;

    ThreadItemClickListener2(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (fragment.adapter.getItem(i) instanceof ThreadDetail) {
            BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
            // Any dialog already shown under the "ANNOUNCEMENT" tag is dismissed before the new
            // one is built.
            baseActivity.dismissDialogFragment("ANNOUNCEMENT");
            ThreadDetail detail = (ThreadDetail) fragment.adapter.getItem(i);
            // The fields are not copied name for name: the link goes into the title, the thread id
            // into the description, the image URL into the link, and the title into the enclosure;
            // both flags start false.
            FeedItem feedItem = new FeedItem();
            feedItem.setTitle(detail.getLink());
            feedItem.setRead(false);
            feedItem.setDescription(detail.getThreadId());
            feedItem.setPubDate(detail.getPostTime());
            feedItem.setDownloaded(false);
            feedItem.setLink(detail.getImageUrl());
            feedItem.setEnclosure(detail.getTitle());
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", feedItem);
            bundle.putString("type", "ANNOUNCEMENT");
            AnnouncementDialog announcementDialog = new AnnouncementDialog();
            announcementDialog.setArguments(bundle);
            announcementDialog.show(baseActivity.getSupportFragmentManager());
        }
    }
}
