/*
 * Flips one bookmark's selected flag when its edit overlay is tapped and swaps the heart icon in
 * its holder. It also keeps the drawer's selectedCount in step, which saveFavorites later reads to
 * choose between syncing and clearing.
 */
package com.calsanex.rss.module.home.ui;

import android.view.View;

import com.calsanex.rss.R;
import com.calsanex.rss.model.Bookmark;

class FavoriteToggleListener implements View.OnClickListener {

	final PaperGridAdapter adapter;
	private final Bookmark paper;
	private final PaperViewHolder holder;
	
	FavoriteToggleListener(final PaperGridAdapter ref, final Bookmark bookmark, final  PaperViewHolder holder)
	{
		adapter=ref;
		paper=bookmark;
		this.holder=holder;
	
	}
	
	@Override
	public void onClick(View v)
	{
		paper.setSelected(!paper.isSelected());
		if (paper.isSelected())
		{
			holder.favoriteButton.setImageResource(R.drawable.ic_favorite);
			adapter.fragment.selectedCount++;
		}
		else 
		{
			holder.favoriteButton.setImageResource(R.drawable.ic_un_favorite);
			adapter.fragment.selectedCount--;
		}
		
	}

}
