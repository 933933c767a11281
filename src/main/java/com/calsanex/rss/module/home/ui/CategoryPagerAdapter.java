/*
 * Supplies the home pager with a leading favorite page followed by one page per entry in
 * AppState.history. For that reason getCount, getTab and getKey all treat position 0 as the
 * favorite page and position p as history entry p - 1. Page fragments are created lazily in
 * getItem and cached in the activity's fragments list, which is indexed by pager position.
 * refreshFragment uses that cache to refresh an existing page without recreating it.
 */
package com.calsanex.rss.module.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calsanex.rss.R;
import com.calsanex.rss.component.articlelist.PagedArticleListFragment;
import com.calsanex.rss.component.articlelist.PaperGridFragment;
import com.calsanex.rss.component.articlepager.ListPagerFragment;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.component.viewpagerindicator.CategoryTab;
import com.calsanex.rss.component.viewpagerindicator.TabProvider;
import com.calsanex.rss.component.viewpagerindicator.TabView;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.SortedEntry;

import java.util.Locale;

class CategoryPagerAdapter extends FragmentPagerAdapter implements TabProvider
{
    final MainFragmentActivity activity;

    public CategoryPagerAdapter(final MainFragmentActivity activity, final FragmentManager fm)
    {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position)
    {
        // The count is history.size() + 1, so position history.size() is the last valid page and
        // anything beyond it has no page.
        if (position > AppState.history.size())
            return null;

        if (position >= activity.fragments.size())
        {
            // Every missing slot up to position is filled, which keeps the list index equal to the
            // pager position. For example, with 2 cached fragments and position 4, fragments for
            // slots 2, 3 and 4 are added.
            for (int i = activity.fragments.size(); i <= position; i++)
            {
                PageFragment frag;
                if (CoreApp.isLargeScreen())
                    frag = new ListPagerFragment();
                else
                    frag = new PagedArticleListFragment();

                // Fragment i gets page index i - 1, matching the history entry that getTab shows
                // for position i.
                frag.setPageIndex(i - 1);
                activity.fragments.add(frag);
            }
        }

        // Negative positions get no fragment from the loop above, so they reach this check and
        // throw.
        if (position < 0 || position >= activity.fragments.size())
            throw new RuntimeException(String.format("The index out of bound. The size of list fragment: %d, the index is: %d",
                                                     activity.fragments.size(),
                                                     position));

        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public TabView getTab( final int position )
    {
        // A new tab object is built on every call; nothing is cached.
        CategoryTab tab = new CategoryTab(activity);
        if (position == 0)
            tab.setText( activity.getString(R.string.favorite)
                                        .toUpperCase(Locale.getDefault()) );
        else
            tab.setText( ((SortedEntry) AppState.history.get(position - 1))
                                        .getName()
                                        .toUpperCase(Locale.getDefault()) );

        return tab;
    }

    @Override
    public int getCount()
    {
        return AppState.history.size() + 1;
    }

    @Override
    public int getKey(int position)
    {
        // The first page is the favorite page, keyed 200
        return (position == 0) ? 200 : ((SortedEntry) AppState.history.get(0 + position - 1))
                                                       .getId();
    }

    /**
     * Out-of-range indexes are ignored. The PaperGridFragment test comes first, so it wins for a
     * fragment that is both types. Fragments of neither type are left untouched.
     */
    public void refreshFragment( final int index )
    {
        if (index >= activity.fragments.size() || index < 0)
            return;

        final Fragment frag = (Fragment) activity.fragments.get(index);
        if (frag instanceof PaperGridFragment)
        {
            final PaperGridFragment view = (PaperGridFragment) frag;
            view.refreshGrid();
        }
        else if (frag instanceof PageFragment)
        {
            final PageFragment cat = (PageFragment) frag;
            cat.refreshCurrentPage();
        }
    }
}
