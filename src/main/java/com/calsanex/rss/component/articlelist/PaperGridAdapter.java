/*
 * Shows each Article2 in AppState.articles as a card with an image, summary, link and published
 * time. On first display, each item's fields are rewritten in place: title takes source, position
 * takes flags, link takes category, published takes modified, and the moved fields are cleared.
 * Because the title then equals the source, the rewrite runs once per item. Image URL and cache
 * file are both derived from the rewritten title. The home image's click listener is replaced on
 * every bind so it points at the current item.
 */
package com.calsanex.rss.component.articlelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.component.list.PaperViewHolder;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.util.DateFormatter;
import com.calsanex.rss.util.ImageDefaults;

import java.lang.ref.WeakReference;
import java.util.Date;

public class PaperGridAdapter extends BaseAdapter {
    /**
     * Default used only until the constructor stores the value supplied by the fragment.
     */
    private int thumbHeight = 50;
    WeakReference contextRef;

    public PaperGridAdapter(Context context, int thumbHeight) {
        this.contextRef = new WeakReference<>(context);
        this.thumbHeight = thumbHeight;
    }

    @Override
    public int getCount() {
        // Reads shared state directly, so notifyDataSetChanged must follow any change to
        // AppState.articles.
        return AppState.articles.size();
    }

    @Override
    public Object getItem(int position) {
        return AppState.articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // With no context, the recycled view, possibly null, is returned unbound.
        if (this.contextRef == null || this.contextRef.get() == null) {
            return vi;
        }

        if (vi == null) {
            vi = LayoutInflater.from((Context) this.contextRef.get()).inflate(R.layout.favorite_paper_item, null);
            // Heights are set only when inflating; recycled views keep them.
            vi.findViewById(R.id.image).getLayoutParams().height = this.thumbHeight;
            vi.findViewById(R.id.layout_text).getLayoutParams().height = this.thumbHeight;
        }

        // The holder is built on the first bind of a view and reused through its tag afterwards.
        PaperViewHolder holder = (PaperViewHolder) vi.getTag();
        if (holder == null) {
            holder = new PaperViewHolder();
            holder.homeImage = (ImageView) vi.findViewById(R.id.imgHome);
            holder.image = (ImageView) vi.findViewById(R.id.image);
            holder.paperText = (TextView) vi.findViewById(R.id.text_paper);
            holder.titleText = (TextView) vi.findViewById(R.id.text_title);
            holder.contentText = (TextView) vi.findViewById(R.id.text_content);
            vi.setTag(holder);
        }

        Article2 item = (Article2) getItem(position);
        // Example: title X with source Y becomes title Y. On the next bind title and source match,
        // so the block is skipped.
        if (!item.getTitle().equals(item.getSource())) {
            item.setTitle(item.getSource());
            item.setPosition(item.getFlags());
            // Category moves into link and modified into published. Both are cleared so the moved
            // values are not read again.
            if( item.getCategory() != null) {
                item.setLink(item.getCategory());
                item.setCategory(null);
            }
            if(item.getModified() != null){
                item.setPublished(item.getModified());
                item.setModified((Date)null);
            }
        }
        String url = CoreApp.getUrls().getHotNewsImageUrl(item.getTitle());
        String filePath = CoreApp.getPaths().getFavoriteImageFile(item.getTitle());

        // A new listener on each bind, so a recycled card's home image acts on the item now shown.
        holder.homeImage.setOnClickListener(new PaperClickListener(this, item));

        // Tag and placeholder are reset before loading, because a recycled card may still show
        // another paper's image.
        holder.image.setTag("");
        holder.image.setImageDrawable(ImageDefaults.placeholder);
        ImageLoadHelper.displayImage(String.valueOf(item.getTitle()), url, filePath, holder.image, null);

        holder.paperText.setText(item.getSummary());
        holder.titleText.setText(item.getLink());
        holder.contentText.setText(DateFormatter.formatDateTime((Context) this.contextRef.get(), item.getPublished()));
        return vi;
    }
}
