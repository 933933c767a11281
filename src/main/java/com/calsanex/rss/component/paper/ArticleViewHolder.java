package com.calsanex.rss.component.paper;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.component.TextViewMultiLineAutoEllipsize;

/**
 * The views of one article row or cell. position is the article's index, -21 for the "load more"
 * cell and -1 for an empty one.
 */
public class ArticleViewHolder {
	public ImageView loadMoreView;
	public ImageView photoView;
	public TextViewMultiLineAutoEllipsize titleView;
	public TextViewMultiLineAutoEllipsize shortContentView;
	public TextView timeView;
	public int position;
}
