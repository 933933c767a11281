/*
 * Supplies one article fragment per entry of AppState.pending and creates them lazily into the
 * controller's shared fragmentCache. Each fragment receives the article's uuid under "position"
 * and its link under "link".
 */
package com.calsanex.rss.module.article.ui.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.module.article.ui.ArticleFragment;

class ArticlePagerAdapter extends FragmentPagerAdapter {
	final ArticlePagerController owner;

	public ArticlePagerAdapter(ArticlePagerController pagerController,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		owner = pagerController;
	}

	@Override
	public Fragment getItem(int index) {
		Fragment fragment = null;
		// Any index at or beyond the size of the pending list yields null.
		if (index >= AppState.pending
				.size()) {
			fragment = null;
		} else {
			if (index < owner.fragmentCache
					.size()) {
				fragment = (Fragment) owner.fragmentCache.get(index);
			} else {
				int size = owner.fragmentCache.size();
				// Builds the missing fragments in order, from the current cache size up to the
				// requested index. For example, with 3 cached and index 5 requested, it builds
				// fragments for 3, 4 and 5, appends them, and returns the one at 5.
				for (int i = size; i <= index; i++) {
					Article appinfo = (Article) AppState.pending
							.get(i);
					Fragment pagerFragment = new ArticleFragment();
					Bundle data = new Bundle();
					data.putString("position", appinfo.getUuid());
					data.putString("link", appinfo.getLink());
					pagerFragment.setArguments(data);
					owner.fragmentCache.add(pagerFragment);
				}
				fragment = (Fragment) owner.fragmentCache.get(index);
			}
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return AppState.pending.size();
	}
}
