/*
 * Opens the tapped bookmark. The position is resolved through the drawer's grid adapter and passed
 * to onPaperSelected, and taps are ignored while no listener is set.
 */
package com.calsanex.rss.module.home.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.model.Bookmark;

class GridItemClickListener implements AdapterView.OnItemClickListener 
{
	final HomeDrawerFragment fragment;
	
	GridItemClickListener(final HomeDrawerFragment ref)
	{
		fragment=ref;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.listener != null) {
			Bookmark item = (Bookmark) fragment.gridAdapter.getItem(position);
			fragment.listener.onPaperSelected(item);
		}
		
	}

}
