/*
 * Finishes a favorites save once the fetch of the chosen papers completes, using the selection map
 * of id to name. On any status except Disconnected, it removes articles whose id was deselected
 * and refreshes kept ones from the fetched item with the same key. It then adds fetched items
 * whose id is selected, with the name as summary. The fetched items are written to the favorites
 * file, after which the map and result list are emptied and the drawer closes. A write failure or
 * a Disconnected result only shows an error toast.
 */
package com.calsanex.rss.module.home.ui;

import android.view.View;
import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.e.serial.PaperSerializer;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

class FavoritesSyncCallback implements OnWorkCompleted 
{
	final HomeDrawerFragment fragment; 
	private final BaseActivity activity;
	private final Hashtable selectedPapers;
	
	FavoritesSyncCallback(final HomeDrawerFragment fragment, final BaseActivity activity, final Hashtable selectedPapers)
	{
		this.fragment = fragment;
		this.activity = activity;
		this.selectedPapers=selectedPapers;
	}
	
	@Override
	public void onWorkCompleted(OperationResult result) {
		activity.dismissDialogFragment("FAVORITE");
		if (result.getStatus() != ResultStatus.Disconnected) {
			// Removals are collected first and applied after the loop, because removing from
			// AppState.articles while iterating over it could make the iterator fail.
			List toDelete = new LinkedList();
			for (Article2 next : (List<Article2>) AppState.articles) 
			{
				if (!selectedPapers.containsKey(next.getId()))
					toDelete.add(next);
				else 
				{
					Article2 item = (Article2) AppState
							.findWrapping(result.getItems(),
									next.getKey(),0);
					// Fields are copied only when the fetched title differs from the stored one,
					// so an unchanged article keeps its current values.
					if (item != null 
						&& !next.getTitle().equals(item.getTitle())) 
					{
						next.setSource(item.getTitle());
						next.setModified(item.getPublished());
						next.setCategory(item.getLink());
						next.setFlags(item.getPosition());	
					}
				}
			}
			
			for (Object paper : toDelete) {
				AppState.articles
						.remove(paper);
			}
			
			for (Article2 article : (List<Article2>) result.getItems()) {
				Article2 existing = (Article2) AppState.findWrapping(AppState.articles,
						article.getKey(), 0);
				String name = (String) selectedPapers.get(article
						.getId());
				// Items whose id was not selected are skipped, and an item already present under
				// the same key is not added a second time.
				if (name != null) {
					article.setSummary(name);
					if (existing == null)
						AppState.articles.add(article);
				}
			}

			// A failed write is shown as the failed download is, and the in-memory list stays
			// updated.
			try {
				XmlStore.writeItemsToFile(result.getItems(),
						new PaperSerializer(),
						CoreApp.getPaths().getFavoriteFile());
			} catch (Exception e) {
				Toast.makeText(fragment.getActivity(),
						R.string.download_paper_error,
						Toast.LENGTH_LONG).show();
				return;
			}
			toDelete.clear();
			result.getItems().clear();
			selectedPapers.clear();
			System.gc();
			fragment.editButton.setImageResource(R.drawable.ic_gallery_setting);
			fragment.cancelEditButton.setVisibility(View.GONE);
			if (fragment.listener != null)
				fragment.listener.closeDrawer();

		} else {
			Toast.makeText(fragment.getActivity(),
					R.string.download_paper_error,
					Toast.LENGTH_LONG).show();
		}
		
	}

}
