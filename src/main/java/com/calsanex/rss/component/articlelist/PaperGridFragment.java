/*
 * Builds a single-column grid of paper cards sized from the shorter screen side, and refreshes it
 * when settings or the shown data change. Card clicks go through PaperGridItemClickListener to the
 * HomeActivity stored on attach. Home-image clicks go through PaperClickListener.
 */
package com.calsanex.rss.component.articlelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calsanex.rss.R;
import com.calsanex.rss.component.list.FragmentBase;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.listener.OnSettingsChangedListener;
import com.calsanex.rss.module.home.ui.callback.HomeActivity;

public class PaperGridFragment extends FragmentBase implements OnSettingsChangedListener {
    private PaperGridAdapter adapter;
    private int thumbHeight = 50;
    protected HomeActivity paperListener;


    public PaperGridFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        GridView view = (GridView)(inflater.inflate(
                R.layout.gridview_common, container, false));
        // Padding scales as 8 px per 480 px of width. Example: width 1080 gives 18.
        int padding = CoreApp.getPaths().getScreenWidth() * 8/480;
        int width = CoreApp.getPaths().getScreenWidth();
        int min = width > CoreApp.getPaths().getScreenHeight() ? CoreApp.getPaths().getScreenHeight() : width;
        // One column filling the shorter side less padding on both sides. Example: 1080 - 18 - 18
        // = 1044.
        int columnWidth = (min - padding)/1 - padding;

        // Aspect ratio of 1.5. Example: 1044 / 1.5 gives 696.
        thumbHeight = (int)(columnWidth / 1.5f);
        view.setNumColumns(1);
        view.setColumnWidth(columnWidth);
        view.setHorizontalSpacing(padding);
        view.setVerticalSpacing(padding);
        view.setPadding(padding, 0, padding, 0);
        view.setOnItemClickListener(new PaperGridItemClickListener(this));

        // A new adapter is made for each created view and keeps the current thumbHeight.
        adapter = new PaperGridAdapter(this.getHostContext(), thumbHeight);
        view.setAdapter(adapter);

        return view;
    }

    /**
     * Call after AppState.articles changes; it does nothing before the view is created.
     */
    public void refreshGrid(){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityAttached(Activity activity)
    {
        super.onActivityAttached(activity);
        // Attaching to anything other than a HomeActivity throws, so paperListener is set once
        // attach succeeds.
        if (activity instanceof HomeActivity) {
            paperListener = (HomeActivity) activity;
        } else {
            throw new IllegalArgumentException("The activity must implement HomeActivity");
        }
    }

    @Override
    public void onSettingsChanged(){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
