/*
 * A horizontally scrolling strip of tabs kept in step with a ViewPager. setViewPager must be
 * called first: it requires the adapter to be a TabProvider, registers the indicator as the
 * pager's page-change listener and builds one TabView per page through populateTabs. When the
 * pager reports a selected page, setCurrentItem highlights that tab and posts a TabScrollRunnable
 * to scroll it into view; the event is then passed on to an optional outside listener. onMeasure
 * computes maxTabWidth, which each TabView reads to cap its own width.
 */
package com.calsanex.rss.component.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class TabPageIndicator extends HorizontalScrollView implements TabPageListener {
	/**
	 * Index of the selected tab. It is reapplied when tabs are rebuilt or when the exact width
	 * changes.
	 */
	private int currentItem;
	private LinearLayout tabLayout;
	private ViewPager.OnPageChangeListener pageListener;
	/**
	 * The pending scroll task is kept so it can be cancelled when replaced or on detach, and
	 * posted again on reattach.
	 */
	Runnable scrollRunnable;
	ViewPager viewPager;
	/**
	 * Maximum tab width in pixels, read by TabView.onMeasure; -1 means tabs are not capped.
	 */
	int maxTabWidth;
	private View.OnClickListener tabClickListener;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(getContext());
		// The tab row wraps its content in width, so the strip can scroll when the tabs are wider
		// than the view.
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		tabClickListener = new TabClickListener(this);
	}

	private void addTab(TabView tab, int index, int key) {

		tab.bind(this, index, key);
		tab.setFocusable(true);
		tab.setOnClickListener(tabClickListener);
		// Zero width with weight 1 gives every tab an equal share of spare space when the viewport
		// is filled.
		tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void scrollToChild(int position) {
		View tabView = tabLayout.getChildAt(position);
		// Any earlier scroll is cancelled, so only the latest selection decides the scroll
		// position.
		if (scrollRunnable != null)
			this.removeCallbacks(scrollRunnable);

		// Posting runs the scroll later from the view's message queue instead of during this call.
		scrollRunnable = new TabScrollRunnable(this, tabView);
		this.post(scrollRunnable);
	}

	public void populateTabs() {
		// Tabs are rebuilt from scratch, so every old tab view is dropped.
		this.tabLayout.removeAllViews();
		// Needs viewPager to be set; setViewPager sets it and checks the adapter type before
		// calling here.
		TabProvider adapter = (TabProvider) viewPager.getAdapter();

		int count = ((PagerAdapter) adapter).getCount();

		for (int i = 0; i < count; i++)
			addTab(adapter.getTab(i), i, adapter.getKey(i));

		// Clamps the selection when pages were removed: currentItem 5 with 3 pages becomes 2. With
		// 0 pages it becomes -1, which matches no tab.
		if (currentItem >= count) {
			currentItem = count - 1;
		}
		setCurrentItem(currentItem);

		requestLayout();

	}

	// Page selected
	@Override
	public void onPageSelected(int position) {

		// The highlighted tab is updated before the outside listener hears of the selection.
		setCurrentItem(position);
		if (pageListener != null)
			pageListener.onPageSelected(position);
	}

	// Page scrolled
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageListener != null)
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	// Page scroll state changed
	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null)
			pageListener.onPageScrollStateChanged(state);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Posts again any pending scroll that onDetachedFromWindow removed.
		if (scrollRunnable != null)
			post(scrollRunnable);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollRunnable != null)
			removeCallbacks(scrollRunnable);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		// The viewport is filled only when the width is exact, letting the weighted tabs stretch
		// across it.
		boolean match = mode == MeasureSpec.EXACTLY;
		setFillViewport(match);

		int count = tabLayout.getChildCount();
		// With three or more tabs, each may be as wide as the whole view; with exactly two, each
		// may be at most half, so 720 px gives 360. With one tab or an unspecified width, tabs are
		// not capped.
		if (count > 1 && (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST)) {
			if (count > 2) {
				maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec));
			}
			else {
				maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) / 2);
			}
		}
		else {
			maxTabWidth = -1;
		}

		// Widths before and after measuring are compared, so the selected tab is scrolled into
		// view again whenever an exact width changes.
		int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int newWidth = getMeasuredWidth();

		if (match && oldWidth != newWidth) {
			setCurrentItem(currentItem);
		}
	}

	/**
	 * Does nothing until setViewPager has run. Only the tab at item is marked selected; an
	 * out-of-range item deselects every tab and schedules no scroll.
	 */
	public void setCurrentItem(int item) {
		if (viewPager == null) {
		  return;
		}
		currentItem = item;
		int tabCount = tabLayout.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			View child = tabLayout.getChildAt(i);
			boolean isSelected = (i == item);
			child.setSelected(isSelected);
			if (isSelected) {
				scrollToChild(item);
			}
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	/**
	 * Throws IllegalStateException when the pager has no adapter or its adapter is not a
	 * TabProvider, so the adapter must be set before this call.
	 */
	public void setViewPager(ViewPager view) {
		PagerAdapter adapter = view.getAdapter();
		if (adapter == null)
			throw new IllegalStateException("ViewPager does not have adapter instance.");

		if (adapter instanceof TabProvider) {
			this.viewPager = view;
			// This replaces the pager's page-change listener; other code must register through
			// setOnPageChangeListener to keep receiving page events.
			view.setOnPageChangeListener(this);
			populateTabs();
		}
		else {
			throw new IllegalStateException("ViewPager adapter must implement TabViewProvider to be used with TitlePageIndicator.");
		}
	}
}
