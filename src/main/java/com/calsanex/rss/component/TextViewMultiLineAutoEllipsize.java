package com.calsanex.rss.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows as many whole lines as its height holds, at most its maximum lines, and
 * ends the last one with an ellipsis.
 */
public class TextViewMultiLineAutoEllipsize extends TextView {

	private int maxLinesWanted;

	public TextViewMultiLineAutoEllipsize(Context context) {
		this(context, null);
	}

	public TextViewMultiLineAutoEllipsize(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextViewMultiLineAutoEllipsize(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setEllipsize(TextUtils.TruncateAt.END);
		maxLinesWanted = getMaxLines();
	}

	@Override
	public void setMaxLines(int maxLines) {
		maxLinesWanted = maxLines;
		super.setMaxLines(maxLines);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int lines = maxLinesWanted;
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			int room = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
			lines = Math.min(lines, room / getLineHeight());
		}
		if (lines != getMaxLines()) {
			super.setMaxLines(lines);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
