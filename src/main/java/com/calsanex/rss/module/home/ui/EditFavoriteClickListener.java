/*
 * Toggles favorites edit mode. Entering it shows the accept icon and the cancel button, while
 * leaving it hands the current selection to saveFavorites.
 */
package com.calsanex.rss.module.home.ui;

import android.view.View;

import com.calsanex.rss.R;

class EditFavoriteClickListener implements View.OnClickListener
{
	final HomeDrawerFragment fragment;
	
	EditFavoriteClickListener(final HomeDrawerFragment ref)
	{
		fragment=ref;
	}
	
	@Override
	public void onClick(View v) {
		fragment.editMode = !fragment.editMode;

		if (fragment.gridAdapter != null) {
			// Redrawing first makes every cell show or hide its edit overlay to match the new
			// mode.
			fragment.gridAdapter.notifyDataSetChanged();
		}

		if (!fragment.editMode) {
			fragment.saveFavorites();
		} else {
			fragment.editButton.setImageResource(R.drawable.ic_action_accept);
			fragment.cancelEditButton.setVisibility(View.VISIBLE);
		}

	}

}
