/*
 * Supplies the pager's two pages from fragments built once in the constructor: movies at index 0,
 * cinemas at index 1. getItem returns those same instances every time, which is what lets
 * CinemaActivity push loaded data into them.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CinemaPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The page order here is the order the activity's tabs and result codes depend on.
	 */
	private List pages = new ArrayList();

	public CinemaPagerAdapter(FragmentManager fragmentManager, String cross) {
		super(fragmentManager);
		pages.add(new MovieFragment());
		pages.add(new CinemaListFragment());
	}

	@Override
	public Fragment getItem(int index) {
		return (Fragment) pages.get(index);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
