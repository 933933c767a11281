/*
 * Shows one thread's comments in a list. It takes the ThreadEntry from the host activity's "Item"
 * extra, gives it to a CommentListAdapter and starts the first load as soon as the view exists.
 * ThreadActivity calls refresh to load again.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.module.setting.thread.model.ThreadEntry;

public class CommentListFragment extends Fragment {
	CommentListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView view = (ListView) inflater.inflate(
				R.layout.fragment_article_list, container, false);
		view.setPadding(5, 5, 5, 5);
		ThreadEntry thread = (ThreadEntry) getActivity().getIntent()
				.getSerializableExtra("Item");
		adapter = new CommentListAdapter(thread);
		view.setAdapter(adapter);
		adapter.loadThreads();

		view.setOnItemClickListener(new ThreadItemClickListener2(this));
		return view;
	}

	/**
	 * Does nothing before onCreateView has created the adapter.
	 */
	public void refresh() {
		if (adapter != null) {
			adapter.loadThreads();
		}
	}
}
