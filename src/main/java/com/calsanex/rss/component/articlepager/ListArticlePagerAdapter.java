/*
 * Adapts the parent grid to the shared history list. The category at categoryIndex is read from
 * AppState.history, its articles come from a NetworkFeedTask, and its key is that category's
 * article index file. The sort key is one fixed category file. saveCategories copies the history
 * into a new list and hands it, with the sort key, to an export thread.
 */
package com.calsanex.rss.component.articlepager;

import android.content.Context;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.loader.NetworkFeedTask;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.model.threads.AlternateListExportThread;

import java.util.LinkedList;
import java.util.List;

/**
 * Same grid as the parent over the shared category index (the history list): it uses a network
 * task, the index's article files and a fixed list cache key.
 */
public class ListArticlePagerAdapter extends ArticlePagerAdapter {

    public ListArticlePagerAdapter(Context context, int categoryIndex) {
        super(context, categoryIndex);
    }

    @Override
    public CallbackTask createFetchTask(int feedId, String tag, int pageSize, int offset, int limit, int minItems) {
        return new NetworkFeedTask(feedId, tag, pageSize, offset, limit, minItems);
    }

    @Override
    public String getCategoryKey() {
        return CoreApp.getPaths().getArticleIndexFile(getCategory().getId());
    }

    @Override
    public SortedEntry getCategory() {
        // The cast assumes each entry of AppState.history is a SortedEntry; any other element type
        // throws ClassCastException here.
        return (SortedEntry) AppState.history.get(categoryIndex);
    }

    @Override
    public String getSortKey() {
        return CoreApp.getPaths().getCategoryFile(9999);
    }

    @Override
    protected boolean usesFullWidth() {
        return true;
    }

    @Override
    public void saveCategories() {
        // A separate list is built, so adding or removing history entries later does not change
        // the list the export thread was given; the entries themselves are shared.
        List<SortedEntry> entries = new LinkedList<SortedEntry>();
        for (Object entry : AppState.history) {
            entries.add((SortedEntry) entry);
        }
        new AlternateListExportThread(getSortKey(), entries).start();
    }
}
