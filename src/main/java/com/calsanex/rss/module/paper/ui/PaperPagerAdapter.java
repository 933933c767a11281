/*
 * Supplies the paper screen's pages and tabs from the shared AppState.entries list: count, titles,
 * tab labels and keys are read from it live, while page fragments are cached in a list built on
 * demand. Large screens get a BasePagerFragment per page, others an ArticleListFragment, each told
 * its page index. refreshPage and getFragment only touch fragments that already exist, so they
 * never create one.
 */
package com.calsanex.rss.module.paper.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.component.articlelist.ArticleListFragment;
import com.calsanex.rss.component.articlepager.BasePagerFragment;
import com.calsanex.rss.component.viewpagerindicator.CategoryTab;
import com.calsanex.rss.component.viewpagerindicator.TabProvider;
import com.calsanex.rss.component.viewpagerindicator.TabView;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.SortedEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaperPagerAdapter extends FragmentPagerAdapter implements TabProvider {
	private List fragments;
	private WeakReference contextRef;

	public PaperPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		fragments = new ArrayList();
		contextRef = new WeakReference(context);
	}

	@Override
	public Fragment getItem(int index) {
		// fragments are created lazily up to the requested page
		if (index >= fragments.size()) {
			// Fills every missing index up to the requested one, e.g. with 2 cached and a request
			// for 4, pages 2, 3 and 4 are made, so list position always equals page index.
			for (int i = fragments.size(); i <= index; i++) {
				PageFragment fm;
				// The screen size is checked for each fragment created.
				if (CoreApp.isLargeScreen())
					fm = new BasePagerFragment();
				else
					fm = new ArticleListFragment();
				fm.setPageIndex(i);
				fragments.add(fm);
			}

		}
		return (Fragment) fragments.get(index);
	}

	@Override
	public TabView getTab(int index) {
		// Without a live context no tab is made and null is returned.
		if (contextRef == null || contextRef.get() == null) {
			return null;
		} else {
			CategoryTab tab = new CategoryTab((Context) contextRef.get());
			// Tab labels are upper-cased in the default locale, while page titles keep the name as
			// is.
			tab.setText(((SortedEntry) AppState.entries.get(index)).getName().toUpperCase(Locale.getDefault()));
			return tab;
		}
	}

	@Override
	public int getCount() {
		return AppState.entries.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position past the end gives an empty title instead of throwing.
		if (position >= AppState.entries.size())
			return "";
		else
			return ((SortedEntry) AppState.entries.get(position)).getName();
	}

	@Override
	public int getKey(int index) {
		// The key is the entry id, the same id PaperActivity looks up to choose its starting page.
		return ((SortedEntry) AppState.entries.get(index)).getId();
	}

	public void refreshPage(int index) {
		if (index < fragments.size())
			((PageFragment) getItem(index)).refresh();
	}

	/**
	 * The page's fragment, or null while it has not been created.
	 */
	public Fragment getFragment(int index) {
		return index < fragments.size() ? (Fragment) fragments.get(index) : null;
	}
}
