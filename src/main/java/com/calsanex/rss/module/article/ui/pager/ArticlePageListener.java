package com.calsanex.rss.module.article.ui.pager;

import android.support.v4.view.ViewPager;

class ArticlePageListener implements ViewPager.OnPageChangeListener {
	final ArticlePagerController owner;

	ArticlePageListener(ArticlePagerController controller) {
		owner = controller;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Forwards each selection, unless ignoreNextChange asks to skip it. For example, with 10
	 * articles, selecting position 9 calls onLoadMore.
	 */
	@Override
	public void onPageSelected(int position) {
		if (owner.ignoreNextChange == false) {
			owner.activity.selectArticle(position);
		} else {
			owner.ignoreNextChange = false;
		}

		// reaching the last page asks the activity for more articles
		if (position >= owner.pagerAdapter.getCount() - 1) {
			owner.activity.onLoadMore();
		}
	}
}
