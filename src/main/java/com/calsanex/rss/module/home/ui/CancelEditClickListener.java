/*
 * Leaves favorites edit mode without saving. Selection flags are rebuilt from the stored articles,
 * the grid redraws without overlays, and the edit controls return to their idle look.
 */
package com.calsanex.rss.module.home.ui;

import android.view.View;

import com.calsanex.rss.R;

class CancelEditClickListener implements View.OnClickListener {

	final HomeDrawerFragment fragment;
	
	CancelEditClickListener(final HomeDrawerFragment ref)
	{
		fragment=ref;
	}
	
	@Override
	public void onClick(View v) {
		fragment.editMode = false;
		fragment.refreshSelection();
		if (fragment.gridAdapter != null)
			fragment.gridAdapter.notifyDataSetChanged();
		fragment.editButton.setImageResource(R.drawable.ic_gallery_setting);
		fragment.cancelEditButton.setVisibility(View.GONE);
	}

}
