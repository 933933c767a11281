/*
 * Forwards a tap on the downloads button to the drawer's listener, and does nothing while no
 * listener is set.
 */
package com.calsanex.rss.module.home.ui;

import android.view.View;

class DownloadClickListener implements View.OnClickListener 
{
	final HomeDrawerFragment fragment;
	
	DownloadClickListener(final HomeDrawerFragment ref)
	{
		fragment=ref;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.listener != null)
			fragment.listener.openDownloads();
	}

}
