/*
 * Builds the article drawer: a list inside a FrameLayout, sized to part of the screen and filled
 * by DrawerArticleAdapter from AppState.pending. Clicks and near-end scrolls go to the
 * ArticleDrawerListener. loadingMore is set by the scroll listener and cleared by refresh, so only
 * one load is requested at a time.
 */
package com.calsanex.rss.module.article.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;

// Drawer fragment
public class ArticleDrawerFragment extends Fragment {
    private ListView listView;
    DrawerArticleAdapter adapter;
    private int selectedIndex;
    ArticleDrawerListener listener;
    boolean loadingMore = false;

    int landscapeWidth = 0;
    int portraitWidth = 0;

    /**
     * Thumbnail width: height / 5.7 on a large screen, otherwise 85% of a quarter of the width,
     * e.g. 720 wide gives 180 * 0.85 = 153.
     */
    private int computeWidth() {
        int w = 0;
        if (CoreApp.isLargeScreen()) {
            w = (int) (CoreApp.getPaths().getScreenHeight() / 5.7f);
        } else {
            w = (int) ((CoreApp.getPaths().getScreenWidth() >> 2) * 0.85f);
        }
        return w;
    }

    int cachedWidth = -1;

    /**
     * List width, computed once from the shorter screen side: 70% on large screens, otherwise 85%,
     * e.g. 1080x1920 gives 918. The cached value is then reused without recomputing.
     */
    protected int getWidth() {
        if (cachedWidth == -1) {
            int sw = CoreApp.getPaths().getScreenWidth();
            int sh = CoreApp.getPaths().getScreenHeight();
            float base = sw >= sh ? sh : sw;
            cachedWidth = (int) (base * (CoreApp.isLargeScreen() ? 0.7f : 0.85f));
        }

        return cachedWidth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields get the same value; DrawerArticleAdapter picks one by screen size.
        landscapeWidth = computeWidth();
        portraitWidth = computeWidth();
        FrameLayout drawer = new FrameLayout(getActivity());
        listView = (ListView) inflater.inflate(R.layout.drawer_article_list, container, false);

        drawer.addView(listView, new ViewGroup.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new DrawerArticleAdapter(this);
        listView.setAdapter(adapter);
        // Add click listener
        listView.setOnItemClickListener(new DrawerItemClickListener(this));
        listView.setOnScrollListener(new DrawerScrollListener(this));

        return drawer;
    }

    /**
     * @param listener
     *            the listener to set
     */
    public void setListener(ArticleDrawerListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // Refresh listview
        adapter.notifyDataSetChanged();
        // Cleared here so the scroll listener can request the next load after the list has grown.
        loadingMore = false;
    }

    /**
     * @param selectedIndex
     *            the selectedIndex to set
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void selectItem(int position) {
        this.selectedIndex = position;
        // Needs onCreateView to have run, because listView is created there.
        listView.setSelection(position);
    }
}
