/*
 * Supplies a pager with two pages. Page 0 is a ThreadContentFragment and page 1 is a
 * CommentListFragment; both are created once in the constructor and returned by index.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThreadPagerAdapter extends FragmentPagerAdapter {
    private List fragments = new ArrayList();

    public ThreadPagerAdapter(FragmentManager manager) {
        super(manager);
        fragments.add(new ThreadContentFragment());
        fragments.add(new CommentListFragment());
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside 0..1 makes List.get throw IndexOutOfBoundsException.
        return (Fragment) fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
