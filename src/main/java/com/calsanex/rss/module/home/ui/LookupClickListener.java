/*
 * Forwards a tap on the lookup button to the drawer's listener, and does nothing while no listener
 * is set.
 */
package com.calsanex.rss.module.home.ui;

import android.view.View;

class LookupClickListener implements View.OnClickListener 
{
	final HomeDrawerFragment fragment;
	
	LookupClickListener(final HomeDrawerFragment ref)
	{
		fragment=ref;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.listener != null)
			fragment.listener.openLookup();
		
	}

}
