/*
 * A tab whose content is inflated from the tab_category layout directly into the tab itself;
 * setText writes to the TextView with id title found inside it.
 */
package com.calsanex.rss.component.viewpagerindicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsanex.rss.R;

public class CategoryTab extends TabView {
	TextView titleView;

	public CategoryTab(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.tab_category, this);
		titleView = (TextView) view.findViewById(R.id.title);
	}

	public void setText(String text) {
		titleView.setText(text);
	}
}
