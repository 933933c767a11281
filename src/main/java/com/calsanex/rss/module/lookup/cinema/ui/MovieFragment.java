/*
 * Shows the movie page as a grid on large screens or a plain list otherwise, sizing rows from the
 * screen width and orientation. The adapter outlives the view: setMovies may run before
 * onCreateView, so both create it on demand, and view setup plus later data or configuration
 * changes rerun the same layout step. The host activity must implement LoadCallback, since it is
 * cast to one and becomes the adapter's callback.
 */
package com.calsanex.rss.module.lookup.cinema.ui;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.adapter.LoadCallback;
import com.calsanex.rss.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class MovieFragment extends Fragment {

	/**
	 * Refilled in place by setMovies and given to the adapter when it is created.
	 */
	private List movies = new ArrayList();
	private MovieAdapter adapter;
	/**
	 * Null until onCreateView runs; then a GridView or ListView, matching the cast each layout
	 * method makes from isLargeScreen.
	 */
	private View contentView;

	private int getColumnCount() {
		// 默认为2丛
		int column = 2;

		// 如果是横屏的话，为3丛
		int orientation = getActivity().getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			column = 3;
		}
		return column;
	}

	/**
	 * Longer side in landscape, shorter in portrait, so the width fits the current orientation
	 * whatever order the stored sizes are in.
	 */
	private int getScreenWidth() {
		int width = CoreApp.getPaths().getScreenWidth();
		int height = CoreApp.getPaths().getScreenHeight();

		//如果是横屏的话，宽度为手机屏幕
		int orientation = getActivity().getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			width = Math.max(width, height);
		} else {
			width = Math.min(width, height);
		}
		return width;
	}

	private void updateGridLayout() {
		int columnCount = getColumnCount();
		int screenWidth = getScreenWidth();
		int verticalPadding = (int) DateFormatter.dp2px(getActivity(), 10);
		// One gap at each edge and between columns comes off the width; e.g. screen 720, padding
		// 20, 2 columns give (720 - 60) / 2 = 330, and movie rows are half as tall, 165.
		int itemWidth = (screenWidth - verticalPadding * (columnCount + 1)) / columnCount;
		int itemHeight = itemWidth / 2;
		GridView grid = (GridView) contentView;
		grid.setNumColumns(columnCount);
		grid.setColumnWidth(itemWidth);
		grid.setVerticalSpacing(verticalPadding);
		grid.setHorizontalSpacing(verticalPadding);

		adapter.setItemHeight(itemHeight);
	}

	private void updateListLayout() {
		int screenWidth = getScreenWidth();
		int verticalPadding = (int) DateFormatter.dp2px(getActivity(), 5);
		// Full width minus side gaps at a 2:5 ratio; e.g. screen 720 with padding 10 gives (720 -
		// 20) * 2 / 5 = 280.
		int itemHeight = (screenWidth - verticalPadding * 2) * 2 / 5;
		ListView grid = (ListView) contentView;
		grid.setCacheColorHint(0);
		// A transparent divider of padding height leaves a gap between rows.
		grid.setDivider(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		grid.setDividerHeight(verticalPadding);
		adapter.setItemHeight(itemHeight);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(getActivity());

		if (adapter == null) {
			adapter = new MovieAdapter(movies);
		}
		// Set on every view creation so the callback is the current host activity.
		adapter.setCallback((LoadCallback) getActivity());

		if (CoreApp.isLargeScreen()) {
			contentView = (GridView) inflater.inflate(R.layout.gridview_common, container, false);
			((GridView) contentView).setAdapter(adapter);
			// Runs after the adapter is attached and contentView is assigned, since it casts
			// contentView and sets the adapter's row height.
			updateGridLayout();
			frame.addView(contentView);
		} else {
			contentView = new ListView(getActivity());
			((ListView) contentView).setLayoutParams(
					new FrameLayout.LayoutParams(-1, -1)
			);

			((ListView) contentView).setAdapter(adapter);
			updateListLayout();
			frame.addView(contentView);
		}

		return frame;
	}

	public void setMovies(List items) {
		if (adapter == null) {
			adapter = new MovieAdapter(movies);
		}
		// A null list is ignored and the current movies stay shown.
		if (items != null) {
			movies.clear();
			movies.addAll(items);
			// Before its view exists, the page is laid out when the view is created.
			if (contentView != null) {
				if (CoreApp.isLargeScreen()) {
					updateGridLayout();
				} else {
					updateListLayout();
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Recomputes columns and sizes for the new orientation, then redraws so rows take the new
	 * height.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (CoreApp.isLargeScreen()) {
			updateGridLayout();
		} else {
			updateListLayout();
		}
		adapter.notifyDataSetChanged();
	}
}
