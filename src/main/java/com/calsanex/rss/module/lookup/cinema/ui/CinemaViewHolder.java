/*
 * Holds the views of one cinema row and fills them from a CinemaInfo. createView inflates a new
 * row, from finds or creates the holder cached in the row's tag so lookups happen once per view,
 * and bind sets the name, address, labelled phone and image and wires the location button.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;

class CinemaViewHolder {
    TextView address;
    View location;
    TextView name;
    TextView phone;
    ImageView image;

    public static View createView() {
        // Inflates with the application context and no parent, so the row's layout params come
        // from the layout file alone.
        return LayoutInflater.from(CoreApp.getInstance()).inflate(R.layout.cinema_list_item, null);
    }

    public static CinemaViewHolder from(View contentView) {
        // A tag set by an earlier call is reused, so findViewById runs only the first time a row
        // view is seen.
        CinemaViewHolder holder = (CinemaViewHolder) contentView.getTag();
        if (holder == null) {
            holder = new CinemaViewHolder();
            holder.address = (TextView) contentView.findViewById(R.id.address);
            holder.name = (TextView) contentView.findViewById(R.id.name);
            holder.phone = (TextView) contentView.findViewById(R.id.phone);
            holder.image = (ImageView) contentView.findViewById(R.id.image);
            holder.location = contentView.findViewById(R.id.location);
            contentView.setTag(holder);
        }
        return holder;
    }

    public String formatLabel(int titleId, String content) {
        // Joins a string resource and a value with a colon, e.g. a resource text "Tel" and "12345"
        // give "Tel: 12345".
        return CoreApp.getInstance().getString(titleId) + ": " + content;
    }

    public void bind(CinemaInfo model) {
        name.setText(model.getName());
        address.setText(model.getAddress());
        phone.setText(formatLabel(R.string.cinema_phone, model.getPhone()));
        // The image is loaded by the cinema's own key and URL into the row's image view.
        ImageLoadHelper.displayImage(model.getImageKey(), model.getImageUrl(), null, image, null);
        // Replaced on each bind so a recycled row opens the location of the cinema it now shows.
        location.setOnClickListener(new CinemaViewHolderClickListener(this, model));
    }
}
