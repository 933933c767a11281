/*
 * Supplies the drawer grid's cells straight from AppState.bookmarks, so the count and items follow
 * that shared list. Callers must call notifyDataSetChanged after the list or edit mode changes.
 * Each cell shows the bookmark's name and a logo loaded through ImageLoadHelper. In edit mode an
 * overlay with a favorite toggle is shown and given a FavoriteToggleListener for that bookmark.
 */
package com.calsanex.rss.module.home.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ImageDefaults;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Bookmark;

class PaperGridAdapter extends BaseAdapter {
	final HomeDrawerFragment fragment;
	
	private Context context;

	public PaperGridAdapter(final HomeDrawerFragment ref, Context context) {
		
		super();
		fragment=ref;
		this.context = context;
	}

	/**
	 * Looks up the child views once per recycled view and caches them in its tag. The logo height
	 * is taken from thumbnailHeight at that moment, so later changes to it do not reach holders
	 * that already exist.
	 */
	protected PaperViewHolder getHolder(View view) {
		
		 PaperViewHolder holder = (PaperViewHolder) view.getTag();
		if (holder == null) 
		{
			holder = new PaperViewHolder(this);
			holder.logo = (ImageView) view.findViewById(R.id.logo);
			
			android.widget.FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, fragment.thumbnailHeight);
			holder.logo.setLayoutParams(layout);
			holder.overlayEdit = (LinearLayout) view.findViewById(R.id.overlayEdit);
			holder.favoriteButton = (ImageView) view.findViewById(R.id.btnFavorite);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			
		}
		holder.nameView.setVisibility(View.VISIBLE);
		holder.logo.setVisibility(View.VISIBLE);
		holder.logo.setImageDrawable(ImageDefaults.placeholder);
		view.setTag(holder);
		return holder;
	}

	public int getCount() {
		return AppState.bookmarks.size();
	}

	public Object getItem(int i) {
		return AppState.bookmarks.get(i);
	}

	/**
	 * Ids are not used; every position reports 0.
	 */
	public long getItemId(int i) {
		return 0;
	}

	/**
	 * Recycled views keep their holder, so each field is reset here. The placeholder and an empty
	 * tag replace the previous logo before the new load. In view mode the overlay is hidden, so a
	 * cell recycled from edit mode shows no toggle.
	 */
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.paper_item, null);
		}

		Bookmark bookmark = (Bookmark) getItem(position);
		PaperViewHolder holder = getHolder(view);
		holder.nameView.setGravity(Gravity.LEFT);
		holder.nameView.setText(bookmark.getName());
		holder.logo.setImageDrawable(ImageDefaults.placeholder);
		holder.logo.setTag("");
		if (fragment.editMode) {
			holder.overlayEdit.setVisibility(View.VISIBLE);
			holder.overlayEdit
					.setOnClickListener(new FavoriteToggleListener(this, bookmark, holder));
			if (bookmark.isSelected())
				holder.favoriteButton.setImageResource(R.drawable.ic_favorite);
			else
				holder.favoriteButton
						.setImageResource(R.drawable.ic_un_favorite);

		} else {
			holder.overlayEdit.setVisibility(View.GONE);
		}

		 // The image key is the bookmark id plus 100 as text; for example, id 7 gives "107". The
		 // local file path is also derived from the id.
		 ImageLoadHelper.displayImage(String.valueOf(bookmark
		  .getId() + 100),bookmark.getUrl(),CoreApp.getPaths().getPaperImageFile(bookmark.getId()), holder.logo,holder.nameView);
	
		return view;
	}

}
