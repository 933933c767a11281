/*
 * List adapter that loads announcements once, at construction, from the announcement file parsed
 * as FeedItem records. Each record is shown as a row with a fixed info icon and the item's link
 * text. Row views are reused through a ViewHolder kept in the view tag, and the checkbox of the
 * shared row layout is hidden.
 */
package com.calsanex.rss.module.setting.announcement.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.parse.AnnouncementParser;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.model.FeedItem;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

class AnnouncementAdapter extends BaseAdapter {

    public List items;

    final AnnouncementActivity activity;

    /**
     * Held weakly so the adapter does not keep the context alive; getView renders nothing once the
     * context is cleared.
     */
    private WeakReference contextRef;

    public AnnouncementAdapter(AnnouncementActivity activity, Context context) {
        super();
        this.activity=activity;
        contextRef = new WeakReference(context);
        String path = CoreApp.getPaths().getAnnouncementFile();
        try {
            items = XmlStore.parseAllItemsFromFile("Item", new AnnouncementParser(), path);
        } catch (Exception ex) {
            items = new LinkedList();
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (position >= items.size() || contextRef.get()==null) {
            return v;
        }

        FeedItem e = (FeedItem) items.get(position);

        final LayoutInflater inflater = LayoutInflater.from((Context) contextRef.get());
        v = convertView;
        // Only a freshly inflated row needs its views looked up and its checkbox hidden; a
        // recycled row already carries its holder.
        if (v == null) {
            v = inflater.inflate(R.layout.checkable_list_item, null);
            ViewHolder vh = new ViewHolder(activity);
            vh.checkbox = (CheckBox) v.findViewById(R.id.checkbox);
            vh.text = (TextView) v.findViewById(R.id.text);
            vh.icon = (ImageView) v.findViewById(R.id.icon);
            vh.checkbox.setVisibility(View.GONE);
            v.setTag(vh);
        }

        ViewHolder vh = (ViewHolder) v.getTag();
        vh.icon.setImageResource(R.drawable.ic_dialog_info);


        vh.text.setText(e.getLink());
        return v;
    }


}
