/*
 * Builds the side drawer: a two-column bookmark grid plus settings, lookup, downloads and edit
 * buttons. Each button is wired to a small listener class that reads this fragment's package-level
 * fields. In edit mode each cell shows a toggle overlay, and selectedCount tracks how many
 * bookmarks are marked. Saving either fetches the marked papers for FavoritesSyncCallback or, with
 * nothing marked, deletes every stored article.
 */
package com.calsanex.rss.module.home.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.loader.CachedItemsTask;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Bookmark;
import com.calsanex.rss.module.paper.ui.PaperProgressDialog;

import java.util.Hashtable;
import java.util.List;

public class HomeDrawerFragment  extends Fragment
{
	protected HomeActionListener listener;
	protected boolean editMode=false;
	/**
	 * Number of bookmarks currently flagged selected. refreshSelection recounts it from scratch,
	 * and the toggle listener adjusts it one tap at a time.
	 */
	protected int selectedCount=0;
	ImageView cancelEditButton;
	ImageView editButton;
	PaperGridAdapter gridAdapter;
	/**
	 * Thumbnail height in pixels. configureGrid sets it to a third of the column width before the
	 * adapter creates any holders.
	 */
	int thumbnailHeight=50;
	/**
	 * A value of -1 means not yet computed; computeColumnWidth fills it once and reuses it
	 * afterwards.
	 */
	int cachedColumnWidth = -1;
	
	/**
	 * Marks a bookmark selected exactly when a stored article has its id, recounting selectedCount
	 * from zero. This discards any unsaved toggles.
	 */
	final void refreshSelection()
	{
		selectedCount=0;
		for(Bookmark bookmark : (List<Bookmark>) AppState.bookmarks)
		{
			if(AppState.findArticleById(bookmark.getId())!=null)
			{
				bookmark.setSelected(true);
				selectedCount++;
			}
			else
				bookmark.setSelected(false);
		}
	}
	
	/**
	 * Relies on selectedCount matching the marked bookmarks, since zero takes the
	 * delete-everything branch. Ids are joined with a trailing comma (for example, ids 3 and 7
	 * give "3,7,"), and the same ids are mapped to names for the callback.
	 */
	final void saveFavorites() {
		if (selectedCount != 0) {
			BaseActivity adapter = (BaseActivity) getActivity();
			adapter.showDialogFragment(PaperProgressDialog.class,
					"FAVORITE");

			Hashtable selectedPapers =new Hashtable();
			StringBuilder ids = new StringBuilder();
			for (Bookmark bookmark : (List<Bookmark>) AppState.bookmarks) {
					if (bookmark.isSelected()) {
						ids.append(bookmark.getId() + ",");
						selectedPapers.put(bookmark.getId(),
								bookmark.getName());
					}
			}

			CachedItemsTask cachedItemsTask = new CachedItemsTask(
					CoreApp.getUrls().getPaperHotNewsUrl(ids.toString()));
			cachedItemsTask.setListener(new FavoritesSyncCallback(this, adapter, selectedPapers));
			cachedItemsTask.execute();
			
		} else {
			ArticleFiles.deleteFiles(AppState.articles);
			AppState.articles.clear();
			System.gc();
			editButton.setImageResource(R.drawable.ic_gallery_setting);
			cancelEditButton.setVisibility(View.GONE);
			if (listener != null)
				listener.closeDrawer();
		}

		
	}
	
	/**
	 * Example with a 480-pixel drawer width: spacing is 480*10/480 = 10, column width is
	 * (480-10)/2-10 = 225, thumbnails get 225/3 = 75, and padding is 5 left and right and 10 top
	 * and bottom.
	 */
	private void configureGrid(GridView gridView)
	{
		int screenWidth =computeColumnWidth(); 
		
		int spaceRequired = (screenWidth*10)/480;
		//remove horizontal spacing
		int columnWidth = ((screenWidth-(spaceRequired))/2)-(spaceRequired);
		thumbnailHeight = (int)(columnWidth/3);
		gridView.setNumColumns(2);
		gridView.setColumnWidth(columnWidth);
		gridView.setHorizontalSpacing(spaceRequired);
		gridView.setVerticalSpacing(spaceRequired);
	
		gridView.setPadding(spaceRequired/2,spaceRequired,spaceRequired/2,spaceRequired);
			
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		FrameLayout frameView = new FrameLayout(getActivity());
		LinearLayout drawerView = (LinearLayout) inflater.inflate(
				R.layout.home_drawer, container, false);

		// the drawer width follows the screen size
		frameView.addView(drawerView, new ViewGroup.LayoutParams(computeColumnWidth(),
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		TextView settingBtn= (TextView) drawerView.findViewById(R.id.btnSettings);
		settingBtn.setOnClickListener(new SettingsClickListener(this));
		
		TextView lookupBtn= (TextView) drawerView.findViewById(R.id.btnLookup);
		lookupBtn.setOnClickListener(new LookupClickListener(this));
		
		TextView downloadBtn= (TextView) drawerView.findViewById(R.id.btnDownload);
		downloadBtn.setOnClickListener(new DownloadClickListener(this));
	
		editButton = (ImageView) drawerView.findViewById(R.id.btnEditFavorite);
		editButton.setOnClickListener(new EditFavoriteClickListener(this));
		cancelEditButton = (ImageView) drawerView.findViewById(R.id.btnCancelEditFavorite);
		cancelEditButton.setOnClickListener(new CancelEditClickListener(this));
		
		GridView gridView = (GridView)drawerView.findViewById(R.id.gridview);
		configureGrid(gridView);
		gridAdapter = new PaperGridAdapter(this,getActivity());
		gridView.setAdapter(gridAdapter);
		
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
		editMode=false;
		return frameView;
	}

	/**
	 * Recounts the selection only when the count and the article total disagree. Redraws the grid
	 * only in edit mode, where the overlays show selection state.
	 */
	public void refreshData() {
		if (gridAdapter != null) 
		{
			if (selectedCount != AppState.articles.size())
				refreshSelection();
			if (editMode)
				gridAdapter.notifyDataSetChanged();
		}
	}

	public void setListener(HomeActionListener listener) 
	{
		this.listener = listener;
	}
	
	/**
	 * Drawer width is taken from the shorter screen side: 75% normally or 50% on large screens.
	 * For example, 1080x1920 gives 1080*0.75 = 810. The value is computed once and then cached.
	 */
	protected int computeColumnWidth()
	{
		if(cachedColumnWidth==-1)
		{
			int width = CoreApp.getPaths().getScreenWidth();
			int height = CoreApp.getPaths().getScreenHeight();
			
			if(width>=height)
				width = height;
			
			float widthFactor = 0.75f;
			if(CoreApp.isLargeScreen())
				widthFactor =0.5f;
		
			cachedColumnWidth =  (int)(width * widthFactor);
		}
		
		return cachedColumnWidth;
	}
}
