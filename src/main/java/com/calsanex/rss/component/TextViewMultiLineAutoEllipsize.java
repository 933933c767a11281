package com.calsanex.rss.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows at most its maximum lines and ends the last one with an ellipsis.
 */
public class TextViewMultiLineAutoEllipsize extends TextView {

	public TextViewMultiLineAutoEllipsize(Context context) {
		this(context, null);
	}

	public TextViewMultiLineAutoEllipsize(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextViewMultiLineAutoEllipsize(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
