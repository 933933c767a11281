/*
 * Shows the thread's summary, which ThreadParser fills from the ThreadContent element, taken from
 * the host activity's "Item" extra and wrapped in a ScrollView so long text can scroll.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.module.setting.thread.model.ThreadEntry;

public class ThreadContentFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView view = (TextView) inflater.inflate(
				R.layout.fragment_thread_content, container, false);
		ThreadEntry item = (ThreadEntry) getActivity().getIntent()
				.getSerializableExtra("Item");
		view.setText(item.getSummary());

		// The scroll view created here becomes the fragment's root; container only supplies layout
		// parameters for the inflated text.
		ScrollView scroll = new ScrollView(getActivity());
		scroll.addView(view);
		return scroll;
	}
}
