/*
 * Pager adapter backed by fragments added in order, with one page per fragment. setImageUrl
 * forwards a URL to the fragment at that index, ignores indexes past the end of the list, and
 * casts each entry to ImageFragment.
 */
package com.calsanex.rss.module.article.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.LinkedList;
import java.util.List;

class SlideImagesAdapter extends FragmentPagerAdapter {
	private List fragments = new LinkedList();

	public SlideImagesAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int index) {
		return (Fragment) fragments.get(index);
	}

	public void setImageUrl(int index, String url) {
		if (index < fragments.size()) {
			((ImageFragment) fragments.get(index)).setImageUrl(url);
		}
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
