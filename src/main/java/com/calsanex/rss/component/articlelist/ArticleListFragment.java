/*
 * Puts an article ListView into the page container and wires it to the adapter. The adapter is
 * created lazily through createAdapter, which subclasses override. A list view still held by the
 * weak reference is moved back into the container instead of being inflated again. Either way,
 * attachList ends by asking the adapter to load the current category.
 */
package com.calsanex.rss.component.articlelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.component.list.ListAdapterBase;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.component.paper.ListBase;

import java.lang.ref.WeakReference;

public class ArticleListFragment extends PageFragment{

    public ArticleListFragment(){
	}
    
	/**
	 * Returns the same adapter type that createAdapter builds.
	 */
	public ListBase createList(Context context, int itemLimit) {
		return createAdapter(context, itemLimit);
	}
	
	@Override
	public void attachList() {
		// Re-attach an existing list to the container together with its adapter
        if(this.adapter == null){
        	// categoryIndex is passed as the adapter's itemLimit argument.
        	this.adapter = createAdapter(getHostContext(), this.categoryIndex);
        }
		// An existing list is moved only when its parent is not the container. If it is already
		// there, its adapter and listener are left as they were.
		if(listRef != null && listRef.get() != null){
			if(!((View)listRef.get()).getParent().equals(container)){
				((FrameLayout)((View)listRef.get()).getParent()).removeView(((View)listRef.get()));
				// The view is removed from its old parent, assumed to be a FrameLayout, before
				// addView. An Android view can have only one parent at a time.
				container.addView(((View)listRef.get()));
				((ListView)listRef.get()).setAdapter((ListAdapterBase) adapter);
	            ((ListView)listRef.get()).setOnItemClickListener(new CachedItemClickListener(this));
			}
		}else{
			ListView list = (ListView)
					LayoutInflater.from(getHostContext()).inflate(R.layout.fragment_article_list, null);
			
			container.addView(list);
            list.setAdapter((ListAdapterBase) adapter);
            list.setOnItemClickListener(new NewItemClickListener(this));
            // Held weakly so the fragment does not keep a detached list alive.
            listRef = new WeakReference<>(list);
		}
		
		// Runs on both paths, so each attach refreshes the category.
		adapter.loadCurrentCategory();
	}	
	
	
	public ListAdapterBase createAdapter(Context context, int itemLimit){
		return new ArticleListAdapter(context, itemLimit);
	}
	
	
}
