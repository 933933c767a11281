package com.calsanex.rss.component.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calsanex.rss.component.list.FragmentBase;
import com.calsanex.rss.component.paper.ListBase;
import com.calsanex.rss.listener.OnSettingsChangedListener;

import java.lang.ref.WeakReference;

/**
 * A pager page showing one category's articles. Its page index selects the category; -1 means
 * none.
 */
public abstract class PageFragment extends FragmentBase implements OnSettingsChangedListener {

	public ListBase adapter;
	protected int categoryIndex = -1;
	protected FrameLayout container;
	protected WeakReference listRef;
	private boolean firstPageRequested = false;

	public void setPageIndex(int index) {
		this.categoryIndex = index;
	}

	public abstract ListBase createAdapter(Context context, int categoryIndex);

	/**
	 * Puts the page's list into the container; pages that page their articles differently leave
	 * it empty.
	 */
	public void attachList() {
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		container = new FrameLayout(getHostContext());
		attachList();
		return container;
	}

	/**
	 * The first page of the category is fetched once, when the page first starts; a page that is
	 * in view is drawn as it starts.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (!firstPageRequested && adapter != null && categoryIndex != -1) {
			firstPageRequested = true;
			adapter.loadFirstPage();
		}
		if (getUserVisibleHint()) {
			refreshCurrentPage();
		}
	}

	/**
	 * Draws the page in view. A page out of view is freed instead, so that it never takes the
	 * large screens' shared grid; it loads again when it comes into view.
	 */
	public void refresh() {
		if (isAdded() && getUserVisibleHint()) {
			refreshCurrentPage();
		} else {
			unloadContent();
		}
	}

	public void refreshCurrentPage() {
		if (adapter != null) {
			adapter.loadCurrentCategory();
		}
	}

	/**
	 * Frees a page far from the one shown; its next refresh loads the first page again.
	 */
	public void unloadContent() {
		if (adapter != null) {
			adapter.clearArticles();
			adapter.markInitialized();
		}
	}

	@Override
	public void onSettingsChanged() {
		refresh();
	}
}
