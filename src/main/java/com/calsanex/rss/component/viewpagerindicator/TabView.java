/*
 * A base tab that holds its page index, an integer key and its owning indicator, all set by bind,
 * and limits its measured width to the indicator's maxTabWidth.
 */
package com.calsanex.rss.component.viewpagerindicator;

import android.content.Context;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {

	private int index;
	private int key;

	private TabPageIndicator indicator;

	public TabView(Context context) {
		super(context);
	}

	public void bind(TabPageIndicator indicator, int index, int key) {
		this.indicator = indicator;
		this.index = index;
		this.key = key;
	}

	public int getIndex() {
		return index;
	}

	public int getKey() {
		return key;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The tab is first measured freely and measured again at exactly the cap only if it came
		// out wider than a positive cap. bind must run before the first measure, because indicator
		// is otherwise null.
		if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth)
			super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
	}
}
