/*
 * Renders ThreadEntry rows for ThreadPickerDialog's list and reuses row views through
 * ThreadListViewHolder tags. Each row shows the comment count, the thread title, the email, the
 * creation date and a status of opening, closed or expired, worked out from the IsOpen flag and
 * the expiry time.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.adapter.BaseItemAdapter;
import com.calsanex.rss.module.setting.thread.model.ThreadEntry;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ThreadListAdapter extends BaseItemAdapter {

	public ThreadListAdapter(List items) {
		super(items);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		if (getItem(i) == null) {
			view = null;

		} else {

			ThreadListViewHolder holder;

			if (view == null) {
				holder = new ThreadListViewHolder();

				view = LayoutInflater.from(CoreApp.getInstance()).inflate(
						R.layout.thread_list_item, null);

				holder.commentCountView = (TextView) view
						.findViewById(R.id.comment_count);
				holder.contentView = (TextView) view.findViewById(R.id.content);
				holder.dateView = (TextView) view.findViewById(R.id.date);
				holder.emailView = (TextView) view.findViewById(R.id.email);
				holder.statusView = (TextView) view
						.findViewById(R.id.open_status);

				view.setTag(holder);
			} else {

				holder = (ThreadListViewHolder) view.getTag();
			}

			// bind the thread
			ThreadEntry thread = (ThreadEntry) getItem(i);
			// Fields are used as ThreadParser filled them: level holds NumberOfComment, link holds
			// ThreadTitle and title holds Email.
			holder.commentCountView.setText(thread.getLevel() + "");
			holder.contentView.setText(thread.getLink());
			holder.emailView.setText(thread.getTitle());

			// status bind
			bindStatus(holder.statusView, thread);

			// date
			bindDate(holder.dateView, thread);
		}
		return view;

	}

	private void bindDate(TextView dateView, ThreadEntry thread) {
		String dateTime = "";

		if (thread.getDate() != null) {
			// Shows minutes only, dropping the seconds the parser reads; a missing date leaves the
			// label empty.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm", Locale.getDefault());
			dateTime = dateFormat.format(thread.getDate());
		}

		dateView.setText(dateTime);
	}

	/**
	 * pinned holds IsOpen and updateTime holds ExpiredDate. A thread that is not open is closed;
	 * an open one whose expiry is at or before now is expired; an open one with no expiry, or a
	 * future expiry, stays opening. For example, an expiry one minute ago marks an open thread
	 * expired.
	 */
	private void bindStatus(TextView statusView, ThreadEntry thread) {

		int opened = R.string.opening_status;
		int textColor = R.color.opening_status;
		if (thread.isPinned()) {
			if (thread.getUpdateTime() != null) {
				long now = System.currentTimeMillis();

				if (thread.getUpdateTime().getTime() <= now) {
					opened = R.string.expired_status;
					textColor = R.color.expired_status;
				}

			}
		} else {
			opened = R.string.closed_status;
			textColor = R.color.closed_status;
		}

		// setTextColor needs an ARGB value, so the colour resource id is resolved first.
		int color = CoreApp.getInstance().getResources().getColor(textColor);

		statusView.setText(opened);
		statusView.setTextColor(color);
	}

}
