/*
 * Supplies drawer rows from the shared AppState.pending list, each with title, formatted
 * publication date and an optional thumbnail. Row views are recycled through a ViewHolder stored
 * as the view's tag.
 */
package com.calsanex.rss.module.article.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.util.DateFormatter;
import com.calsanex.rss.util.settings.AppSettings;

class DrawerArticleAdapter extends BaseAdapter {
    final ArticleDrawerFragment drawer;
    /**
     * @param drawer
     *            the drawer fragment
     */
    DrawerArticleAdapter(ArticleDrawerFragment drawer) {
        super();
        this.drawer = drawer;
    }

    @Override
    public int getCount() {
        return AppState.pending.size();
    }

    @Override
    public Object getItem(int pos) {
        return AppState.pending.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup p) {
        Article item = (Article) this.getItem(pos);

        if (convertView == null) {
            // Build view
            LayoutInflater inflater = LayoutInflater.from(this.drawer.getActivity());
            convertView = inflater.inflate(R.layout.drawer_article_list_item, null);

            // Init holder
            ViewHolder vh = new ViewHolder(this.drawer);
            vh.image = (ImageView) convertView.findViewById(R.id.imgThumb);

            if (CoreApp.isLargeScreen()) {
                // The width is set only when a row is first inflated, and recycled rows keep it;
                // the values come from the fragment's computeWidth.
                vh.image.getLayoutParams().width = drawer.landscapeWidth;
            } else {
                vh.image.getLayoutParams().width = drawer.portraitWidth;
            }

            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.subtitle = (TextView) convertView.findViewById(R.id.time);

            // Set to tag
            convertView.setTag(vh);
        }

        // Get holder
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (null != holder) {
            holder.title.setText(item.getTitle());
            holder.subtitle.setText(DateFormatter.format(this.drawer.getActivity(), item.getPubDate()));

            // Show thumbnail
            holder.image.setVisibility(View.VISIBLE);
            boolean canLoadImages = AppSettings.isDownloadThumbEnabled();
            // A thumbnail needs the download setting on and a non-empty URL; the image is
            // requested with the article's uuid and URL.
            if (canLoadImages && null != item.getImageUrl() && item.getImageUrl().length() > 0) {
                // Load image
                ImageLoadHelper.displayImage(item.getUuid(), item.getImageUrl(), null, holder.image, null);
            } else {
                holder.image.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
