/*
 * Hosts an ArticlePagerAdapter in a VerticalViewPager inside the page fragment's container. It
 * rebinds the adapter's page whenever the selected page changes or a refresh is asked for. The
 * adapter is made through createAdapter only when the fragment holds none yet, so subclasses
 * choose the adapter type by overriding that method.
 */
package com.calsanex.rss.component.articlepager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsanex.rss.component.paper.ListBase;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.component.verticalpager.OnPageChangeListener;
import com.calsanex.rss.component.verticalpager.PagerAdapterBase;
import com.calsanex.rss.component.verticalpager.VerticalViewPager;

public class BasePagerFragment extends PageFragment implements OnPageChangeListener {
    protected VerticalViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        pager = new VerticalViewPager(getHostContext());
        this.container.addView(pager);
        // Registered before the adapter is set, so page selections reach onPageSelected.
        pager.setOnPageChangeListener(this);

        // An adapter already held is kept, with its loaded articles, when the view is made again.
        if (adapter == null) {
            adapter = createAdapter(getHostContext(), categoryIndex);
        }

        pager.setAdapter(((PagerAdapterBase) adapter));

        return this.container;
    }

    @Override
    public ListBase createAdapter(Context context, int categoryIndex) {
        return new ArticlePagerAdapter(context, categoryIndex);
    }

    @Override
    public void refreshCurrentPage() {
        // The cast needs an ArticlePagerAdapter, so any createAdapter override must return one.
        if (adapter != null) {
            ((ArticlePagerAdapter) adapter).bindPage(pager, pager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Binding moves the shared grid into the newly selected page and loads that page's cells.
        if (adapter != null) {
            ((ArticlePagerAdapter) adapter).bindPage(pager, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
