package com.calsanex.rss.module.lookup.cinema.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.y;

import java.util.ArrayList;
import java.util.List;

public class CinemaPagerAdapter extends af {

	private List pages = new ArrayList();

	/**
	 * Pages are built once here and returned as-is by getItem. Index 0 must stay the movie page
	 * and index 1 the cinema page.
	 */
	public CinemaPagerAdapter(y fragmentManager, String cross) {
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
