/*
 * Flips the checked flag of the one PaperItem bound to a row's checkbox on each click, so the
 * model follows the box.
 */
package com.calsanex.rss.module.paper.ui;

import android.view.View;

import com.calsanex.rss.module.paper.model.PaperItem;

class PaperCheckListener implements View.OnClickListener {
	final PaperListAdapter adapter;
	private final PaperItem item;

	PaperCheckListener(PaperListAdapter adapter, PaperItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override public void onClick(View v) {
		item.setChecked(!item.isChecked());
	}
}
