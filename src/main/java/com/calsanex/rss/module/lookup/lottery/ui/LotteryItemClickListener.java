/*
 * Loads the page of the Province at the chosen position in the action-bar list into the activity's
 * WebView; the index follows the order of lotteries as given to the adapter.
 */
package com.calsanex.rss.module.lookup.lottery.ui;

import com.actionbarsherlock.app.ActionBar;
import com.calsanex.rss.model.Province;

class LotteryItemClickListener implements ActionBar.OnNavigationListener
{

	final LotteryActivity activity;

	LotteryItemClickListener(LotteryActivity l)
	{
		activity = l;
	}

	@Override
	public boolean onNavigationItemSelected(int i, long l)
	{
		
		activity.webView.loadUrl (( (Province)activity.lotteries.get(i)).getUrl());
		return true;
	}
}
