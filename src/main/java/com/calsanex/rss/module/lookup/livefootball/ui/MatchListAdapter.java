/*
 * Backs the drawer's result list with a private list of rows; each row is a Favorite or, for
 * anything else, a Subscription. clear and addAll change the list and then notify the ListView.
 * getView reuses row views through an ImageTextHolder stored as the view tag, and fills each row's
 * text and image through ImageLoadHelper.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.util.ImageDefaults;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.model.Favorite;
import com.calsanex.rss.model.Subscription;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class MatchListAdapter extends BaseAdapter {
    private List items = new LinkedList();
    /**
     * The context is held weakly, so the adapter does not keep it alive; a row view is inflated
     * only while the context is still reachable.
     */
    private WeakReference contextRef;
    final LiveFootballDrawerFragment outer;

    public MatchListAdapter(LiveFootballDrawerFragment paramLiveFootballDrawerFragment, Context paramContext)
    {
        this.outer = paramLiveFootballDrawerFragment;
        this.contextRef = new WeakReference(paramContext);
    }

    public void clear(){
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends in iteration order and notifies once, after the last item. Duplicates are kept, and
     * an empty list still causes one notification.
     */
    public void addAll(List paramList){
        Iterator localIterator = paramList.iterator();
        while (true)
        {
            if (!localIterator.hasNext())
            {
                notifyDataSetChanged();
                return;
            }
            Object localObject = localIterator.next();
            this.items.add(localObject);
        }
    }

    @Override
    public int getCount(){
        return this.items.size();
    }

    @Override
    public Object getItem(int paramInt){
        return this.items.get(paramInt);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int paramInt){
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup){
        // A new row view is built only when no view is recycled; the holder stored in its tag lets
        // later binds skip findViewById.
        if ((paramView == null) && (this.contextRef != null) && (this.contextRef.get() != null))
        {
            paramView = LayoutInflater.from((Context)this.contextRef.get()).inflate(R.layout.livefootball_list_item, null);
            ImageTextHolder holder = new ImageTextHolder(this.outer);
            holder.imageView = ((ImageView)paramView.findViewById(R.id.imgLogo));
            holder.textView = ((TextView)paramView.findViewById(R.id.lbName));
            paramView.setTag(holder);
        }
        ImageTextHolder localImageTextHolder = (ImageTextHolder)paramView.getTag();
        // Each bind first sets the image tag to "" and shows the placeholder, so a recycled row
        // does not keep the previous row's picture.
        localImageTextHolder.imageView.setTag("");
        localImageTextHolder.imageView.setImageDrawable(ImageDefaults.placeholder);
        Object localObject = this.items.get(paramInt);
        // A Favorite shows its url as text and loads an image from its title and path; a
        // Subscription shows its url and loads an image from its name and path.
        if ((localObject instanceof Favorite))
        {
            localImageTextHolder.textView.setText(((Favorite)localObject).getUrl());
            ImageLoadHelper.displayImage(((Favorite)localObject).getTitle(), ((Favorite)localObject).getPath(), null, localImageTextHolder.imageView, null);
        }
        else
        {
            localImageTextHolder.textView.setText(((Subscription)localObject).getUrl());
            ImageLoadHelper.displayImage(((Subscription)localObject).getName(), ((Subscription)localObject).getPath(), null, localImageTextHolder.imageView, null);
        }
        return paramView;
    }
}
