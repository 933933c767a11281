/*
 * Binds each settings row to a checkable_list_item view holding an icon, a title and a checkbox,
 * which is hidden for view type 0. The context is held only weakly and also serves as the
 * SettingChangeListener. A fresh CheckedChangeListener is attached on every bind, so toggles
 * update the row currently shown.
 */
package com.calsanex.rss.module.setting.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;

import java.lang.ref.WeakReference;

public class SettingAdapter extends BaseAdapter {

    private WeakReference contextRef;
    SettingChangeListener listener;
    private Object[][] items = new Object[0][];

    public SettingAdapter(Context context, Object[][] rows) {
        contextRef = new WeakReference(context);
        // Throws IllegalArgumentException unless the context implements SettingChangeListener. A
        // null rows array leaves the list empty.
        if (!(context instanceof SettingChangeListener)) {
            throw new IllegalArgumentException("The activity must implement " + SettingChangeListener.class.getName());
        } else {
            listener = (SettingChangeListener) context;
            if (rows != null) {
                items = rows;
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
        // Slot 2 of the row is the view type; with getViewTypeCount returning 2, it must be 0 or
        // 1.
        return (Integer) ((Object[]) getItem(i))[2];
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Object[] row = (Object[]) getItem(i);
        if (row != null) {
            // If the context has been garbage-collected, null is returned instead of a view.
            if (contextRef.get() == null) {
                return null;
            }
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from((Context) contextRef.get()).inflate(R.layout.checkable_list_item, null);
                holder = new ViewHolder(this);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                holder.text = (TextView) view.findViewById(R.id.text);
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                // Checkbox visibility is set only at inflation, because ListView hands back
                // recycled views of the same view type.
                if (getItemViewType(i) == 0) {
                    holder.checkBox.setVisibility(View.GONE);
                } else {
                    view.setClickable(true);
                }
                view.setTag(holder);
            }
            holder = (ViewHolder) view.getTag();
            // Replacing the listener before setChecked keeps a recycled view's new state from
            // being written into its previous row. If the state does change, this row's listener
            // fires and saves the same value again.
            holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, row));
            holder.checkBox.setChecked((Boolean) row[3]);
            holder.icon.setImageResource((Integer) row[1]);
            if (row[0] instanceof Integer) {
                holder.text.setText((Integer) row[0]);
            } else if (row[0] instanceof String) {
                holder.text.setText((String) row[0]);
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
