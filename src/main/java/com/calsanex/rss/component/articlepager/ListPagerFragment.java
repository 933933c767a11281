/*
 * Same pager fragment as its parent, built on ListArticlePagerAdapter through the createAdapter
 * hook.
 */
package com.calsanex.rss.component.articlepager;

import android.content.Context;

import com.calsanex.rss.component.paper.ListBase;

public class ListPagerFragment extends BasePagerFragment {
    @Override
    public ListBase createAdapter(Context context, int categoryIndex) {
        return new ListArticlePagerAdapter(context, categoryIndex);
    }
}
