/*
 * Sets up the same vertical pager as BasePagerFragment but on TabbedArticlePagerAdapter, and also
 * listens for settings changes. Page selection, refresh requests and settings changes each call
 * bindPage on the adapter. An adapter the fragment already holds is reused, and the others come
 * from createAdapter.
 */
package com.calsanex.rss.component.articlepager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsanex.rss.listener.OnSettingsChangedListener;
import com.calsanex.rss.component.paper.ListBase;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.component.verticalpager.OnPageChangeListener;
import com.calsanex.rss.component.verticalpager.PagerAdapterBase;
import com.calsanex.rss.component.verticalpager.VerticalViewPager;

public class TabbedPagerFragment extends PageFragment implements OnSettingsChangedListener, OnPageChangeListener {
    protected VerticalViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        pager = new VerticalViewPager(getHostContext());
        this.container.addView(pager);
        // Registered before the adapter is set, so page selections reach onPageSelected.
        pager.setOnPageChangeListener(this);

        // An adapter already held is kept when the view is made again.
        if (adapter == null) {
            adapter = createAdapter(getHostContext(), categoryIndex);
        }

        pager.setAdapter(((PagerAdapterBase) adapter));

        return this.container;
    }

    @Override
    public ListBase createAdapter(Context context, int categoryIndex) {
        // The casts below need a TabbedArticlePagerAdapter, which this factory makes; an override
        // returning another type would fail at those casts.
        ListBase adapter = new TabbedArticlePagerAdapter(context, categoryIndex);
        return adapter;
    }

    @Override
    public void refreshCurrentPage() {
        // Rebinds the page the pager shows now.
        if (adapter != null) {
            ((TabbedArticlePagerAdapter) adapter).bindPage(pager, pager.getCurrentItem());
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onSettingsChanged() {
        // A settings change redraws the current page with the same call as refreshCurrentPage.
        if (adapter != null) {
            ((TabbedArticlePagerAdapter) adapter).bindPage(pager, pager.getCurrentItem());
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Binds the newly selected page.
        if (adapter != null) {
            ((TabbedArticlePagerAdapter) adapter).bindPage(pager, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
