package com.calsanex.rss.module.lookup.livefootball.ui;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle whose drawer open and close overrides have empty bodies, so those calls do
 * nothing here.
 */
class LiveFootballDrawerToggle extends ActionBarDrawerToggle {

	final LiveFootballActivity activity;

	LiveFootballDrawerToggle(LiveFootballActivity activity, Activity owner, DrawerLayout layout,	int imageRes, int openRes, int closeRes) {
		super(owner, layout, imageRes, openRes, closeRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened(View view) {
	}

	@Override
	public void onDrawerClosed(View view) {
	}

}
