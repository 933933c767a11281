package com.calsanex.rss.component.verticalpager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a VerticalViewPager. createPageView adds the page's view to the
 * container itself and returns it.
 */
public abstract class PagerAdapterBase {

	private VerticalViewPager pager;

	public abstract int getPageCount();

	public abstract Object createPageView(ViewGroup container, int index);

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public abstract boolean isViewFromObject(View view, Object object);

	void setPager(VerticalViewPager pager) {
		this.pager = pager;
	}

	public void notifyDataSetChanged() {
		if (pager != null) {
			pager.dataSetChanged();
		}
	}
}
