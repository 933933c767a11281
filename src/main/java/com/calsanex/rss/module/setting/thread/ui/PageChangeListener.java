package com.calsanex.rss.module.setting.thread.ui;

import android.support.v4.view.bw;

/**
 * Mirrors ThreadActivity's tab handler, which sets the page from the tab; both sides skip when
 * already in sync, so neither loops.
 */
class PageChangeListener implements bw {
	final ThreadActivity activity;

	PageChangeListener(ThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int i) {

	}

	@Override
	public void a(int i, float v, int i2) {

	}

	// keeps the selected tab in sync with the page
	@Override
	public void a(int position) {
		if (activity.h().a() != position) {
			activity.h().a(position);
		}
	}
}
