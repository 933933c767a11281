/*
 * Holds one current page index. setAdapter, setCurrentItem and dataSetChanged each ask the adapter
 * to create the page at that index, then request a layout. onLayout places the view matching the
 * current page object at the top and pushes the others one pager height down. Touch handling takes
 * over a vertical move past the touch slop and, on release, turns the drag direction into a move
 * to the next or previous page.
 */
package com.calsanex.rss.component.verticalpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Shows one page of its adapter at a time; a vertical swipe moves to the next or previous page.
 */
public class VerticalViewPager extends ViewGroup {

	private PagerAdapterBase adapter;
	private OnPageChangeListener listener;
	private int currentItem = 0;
	private Object currentPage;
	private float downY;
	private final int touchSlop;

	public VerticalViewPager(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setAdapter(PagerAdapterBase adapter) {
		this.adapter = adapter;
		adapter.setPager(this);
		currentItem = 0;
		populate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		// A missing adapter, an out-of-range target or the current page is ignored, so the
		// listener hears only real changes and a swipe past either end does nothing.
		if (adapter == null || item < 0 || item >= adapter.getPageCount() || item == currentItem) {
			return;
		}
		currentItem = item;
		populate();
		if (listener != null) {
			listener.onPageSelected(item);
		}
	}

	void dataSetChanged() {
		// Clamps after pages were removed: with 5 pages, shown at 4, and a new count of 3,
		// currentItem becomes 2; with zero pages it becomes 0.
		if (currentItem >= adapter.getPageCount()) {
			currentItem = Math.max(0, adapter.getPageCount() - 1);
		}
		populate();
	}

	private void populate() {
		currentPage = adapter.createPageView(this, currentItem);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	/**
	 * The current page fills the pager; the others are laid out below it, out of sight.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int top = adapter != null && adapter.isViewFromObject(child, currentPage) ? 0 : height;
			child.layout(0, top, r - l, top + height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		// Only a move farther than the slop from the down point is taken over, so taps and short
		// moves still reach the child.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dy = ev.getY() - downY;
			// A drag up gives a negative dy and advances; a drag down goes back.
			if (dy < -touchSlop) {
				setCurrentItem(currentItem + 1);
			} else if (dy > touchSlop) {
				setCurrentItem(currentItem - 1);
			}
		}
		return true;
	}
}
