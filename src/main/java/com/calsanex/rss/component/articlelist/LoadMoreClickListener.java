/*
 * Handles the footer button: it requests the next page of articles older than the last one shown,
 * starting at the current list size. It stores that offset and page size in fields for
 * LoadMoreCallback to read. canLoadMore is cleared while the request runs, and the list never
 * grows past 100 articles through this path.
 */
package com.calsanex.rss.component.articlelist;

import android.os.AsyncTask;
import android.view.View;

import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.SortedEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class LoadMoreClickListener implements View.OnClickListener {
    final ArticleListAdapter adapter;
    /**
     * Both stay -1 until the first request; after that they hold the last request's values.
     */
    int offset = -1;
    int pageSize = -1;

    LoadMoreClickListener(ArticleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Paging needs a selected category and at least one article to page from.
        if (-1 == adapter.categoryPosition || adapter.items.size() == 0) {
            return;
        }
        // False while another load is running; set back by the load callbacks.
        if (!adapter.canLoadMore) {
            return;
        }

        if (adapter.task != null && adapter.task.getStatus() == AsyncTask.Status.RUNNING) {
            adapter.task.cancel(true);
        }
        SortedEntry entry = adapter.getCurrentCategory();

        Article lastArticle = (Article) adapter.items.get(adapter.items.size() - 1);
        // The next page starts after the rows already shown.
        offset = adapter.items.size();
        // At most 100 articles are listed
        if (offset >= 100) {
            return;
        }
        adapter.canLoadMore = false;
        pageSize = 10;
        // Trims the last page so the total lands on 100. Example: offset 95 gives 10 - 5 = 5.
        // Offsets of 90 or below keep 10, so 90 plus 10 also reaches 100.
        if (offset > 90) {
            pageSize = 10 - offset % 10;
        }
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
        //get current date time with Date()
        Date date = Calendar.getInstance().getTime();
        String offsetDateString = df.format(date);
        // Falls back to the current time when the last list slot holds null.
        if (lastArticle != null) {
            offsetDateString = df.format(lastArticle.getPubDate());
        }

        adapter.task = adapter.createLoadTask(entry.getId(), offsetDateString, offset, -1, -1, pageSize);

        CallbackTask t = adapter.task;
        // The callback holds this listener so it can read offset and pageSize when the result
        // arrives.
        t.setListener(new LoadMoreCallback(this, t));
        t.execute();
    }
}
