package com.calsanex.rss.module.setting.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Each row array holds a title (Integer resource id or String), an icon resource id, a view type
 * and a checked state.
 */
public class SettingAdapter extends BaseAdapter {

    private WeakReference contextRef;
    SettingChangeListener listener;
    private Object items[][] = new Object[0][];

    /**
     * The context must implement SettingChangeListener or IllegalArgumentException is thrown; a
     * null array leaves the list empty.
     */
    public SettingAdapter(Context context, Object aobj[][]) {
        contextRef = new WeakReference(context);
        if (!(context instanceof SettingChangeListener)) {
            throw new IllegalArgumentException("You activity must be implemented " + getClass().getName() + ".OnclickItem");
        } else {
            listener = (SettingChangeListener) context;
            if (aobj != null) {
                items = aobj;
            }
            return;
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public int getItemViewType(int i) {
        // Column 2 must be 0 or 1 to stay below getViewTypeCount().
        return ((Integer) ((Object[]) getItem(i))[2]).intValue();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Object aobj[] = (Object[]) getItem(i);
        if (aobj != null) {
            // The context is held weakly; once it is collected no row view is built.
            if (contextRef.get() == null) {
                return null;
            }
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from((Context) contextRef.get()).inflate(com.calsanex.rss.R.layout.checkable_list_item, null);
                holder = new ViewHolder(this);
                holder.checkBox = (CheckBox) view.findViewById(com.calsanex.rss.R.id.checkbox);
                holder.text = (TextView) view.findViewById(com.calsanex.rss.R.id.text);
                holder.icon = (ImageView) view.findViewById(com.calsanex.rss.R.id.icon);
                // Visibility is set only on inflation, so this relies on the ListView recycling
                // views only within the same view type.
                if (getItemViewType(i) == 0) {
                    holder.checkBox.setVisibility(android.view.View.GONE);
                } else {
                    // A clickable row consumes its own clicks, so the ListView's item click is not
                    // reported for checkable rows.
                    view.setClickable(true);
                }
                view.setTag(holder);
            }
            holder = (ViewHolder) view.getTag();
            // A fresh listener per bind ties a recycled checkbox to the row it now shows. It is
            // attached before setChecked, so that call reports the stored state to
            // onSettingChanged when it differs from the recycled box.
            holder.checkBox.setOnCheckedChangeListener(new com.calsanex.rss.module.setting.ui.CheckedChangeListener(this, aobj));
            holder.checkBox.setChecked(((Boolean) aobj[3]).booleanValue());
            holder.icon.setImageResource(((Integer) aobj[1]).intValue());
            if (aobj[0] instanceof Integer) {
                // A title of any other type leaves the recycled text unchanged.
                holder.text.setText(((Integer) aobj[0]).intValue());
            } else if (aobj[0] instanceof String) {
                holder.text.setText((String) aobj[0]);
            }
            return view;
        } else {
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
