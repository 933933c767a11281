/*
 * Backs one thread's comment list. It holds ThreadDetail rows, fetches them with ThreadSearchTask
 * and acts as that task's listener, so results return through onWorkCompleted. loadThreads fetches
 * from the start and replaces the rows. LoadMoreListener, attached to an extra button row, fetches
 * further comments and appends them. The loaded flag, shared with LoadMoreListener, tells
 * onWorkCompleted which of the two loads is running, and only one task is kept at a time.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.component.TextViewMultiLineAutoEllipsize;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.setting.thread.model.ThreadDetail;
import com.calsanex.rss.module.setting.thread.model.ThreadEntry;
import com.calsanex.rss.module.setting.thread.task.ThreadSearchTask;
import com.calsanex.rss.util.DateFormatter;

import java.util.LinkedList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter implements OnWorkCompleted {

	/**
	 * Holds only ThreadDetail objects, because addItems filters on type; LoadMoreListener relies
	 * on this when it casts the last one.
	 */
	List items = new LinkedList();
	ThreadEntry thread;
	/**
	 * True when the next result should replace the rows. LoadMoreListener sets it false while its
	 * load runs and ignores clicks until it is true again.
	 */
	boolean loaded = false;
	/**
	 * The one current task; both loadThreads and LoadMoreListener cancel it before replacing it.
	 */
	ThreadSearchTask loadTask;

	public CommentListAdapter(ThreadEntry thread) {
		this.thread = thread;
	}

	/**
	 * True exactly when items.size() exceeds thread.getLevel(). For example, level 5 with 6 rows
	 * gives getCount() 7, which is greater than 5; 5 rows gives 5, which is not.
	 */
	private boolean hasMoreItems() {
		return getCount() > thread.getLevel();
	}

	/**
	 * Load comments.
	 */
	public void loadThreads() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loaded = true;
		// Passes no mode and no anchor date, unlike LoadMoreListener, which passes "MORE" and the
		// last row's post time; thread.getContent() is the ThreadID text read by ThreadParser.
		loadTask = new ThreadSearchTask(AppState.status.getStatus(),
				android.os.Build.VERSION.SDK_INT, thread.getContent(), null,
				null);
		loadTask.setListener(this);
		loadTask.execute();
	}

	@Override
	public void onWorkCompleted(OperationResult result) {
		// A successful load replaces the list, and a load-more result (loaded is false while it
		// runs) is appended. loaded turns true even on failure, so the button works again.
		if (result.getStatus() == ResultStatus.Success) {
			if (loaded)
				items.clear();
			addItems(result.getItems());
		}
		loaded = true;
	}

	/**
	 * Add comment items
	 */
	public void addItems(List items) {
		// The parameter shadows the field, so this.items is the adapter's own list. Entries that
		// are not ThreadDetail are skipped, and the list is notified only when at least one row
		// was added.
		boolean addedItems = false;

		for (Object t : items) {
			if (t instanceof ThreadDetail) {
				this.items.add((ThreadDetail) t);
				addedItems = true;
			}
		}

		if (addedItems) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Adds one position for the button under the same rule as hasMoreItems; for example, level
		// 3 with 4 rows gives 5 positions.
		return items.size() > thread.getLevel() ? items.size() + 1 : items.size();
	}

	@Override
	public Object getItem(int i) {
		// The button position equals items.size() and carries no data, so it maps to null.
		return i >= items.size() ? null : items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so ids don't tell rows apart.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// the last row is the "add more" button
		return hasMoreItems() && position == getCount() - 1
				? 1
				: 0;
	}

	@Override
	public int getViewTypeCount() {
		// The list reads this once, when the adapter is set, so it counts the button row's type
		// even while that row is absent.
		return 2;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {

		View view = null;
		final CoreApp context = CoreApp.getInstance();

		// Because two view types are declared, the list hands back a recycled view of the same
		// type only. convertView is therefore a comment row in this branch and a button in the
		// other.
		if (getItemViewType(i) == 0) {
			CommentViewHolder holder = null;

			if (convertView == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.thread_comment_list_item, null);
				holder = new CommentViewHolder();

				holder.titleView = (TextView) view.findViewById(R.id.title);
				holder.dateView = (TextView) view.findViewById(R.id.lbDateCreated);
				holder.contentView = (TextViewMultiLineAutoEllipsize) view
						.findViewById(R.id.shortContent);
				holder.userNameView = (TextView) view.findViewById(R.id.lbUserName);
				holder.emailView = (TextView) view.findViewById(R.id.lbEmail);

				view.setTag(holder);

			} else {

				view = convertView;

				holder = (CommentViewHolder) view.getTag();
			}

			// Views show fields as CommentParser filled them: the Title text (imageUrl) goes into
			// the title view, Comment (threadId) into the content view and Email (title) into the
			// email view.
			if (holder != null) {
				ThreadDetail item = (ThreadDetail) getItem(i);

				holder.titleView.setText(item.getImageUrl());
				holder.dateView.setText(DateFormatter.format(context,
						item.getPostTime()));
				holder.contentView.setText(item.getThreadId());
				holder.userNameView.setText(item.getAuthor());
				holder.emailView.setText(item.getTitle());

			}

		} else {
			if (convertView == null) {
				Button button = new Button(context);
				button.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				button.setText(R.string.add_more);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
				// A recycled button keeps the listener set here, and each listener points back at
				// this adapter.
				button.setOnClickListener(new LoadMoreListener(this));

				view = button;

			} else {
				view = convertView;

			}
		}

		return view;
	}



}
