/*
 * Shows one thread, passed as the "Item" extra, on two pages: its content and its comment list,
 * each paired with an action bar tab. PageChangeListener and onTabSelected keep tab and page in
 * step in both directions. Menu items open the comment form or reload the comments. After a
 * successful post, SendResultListener calls showCommentList to jump to page 1 and reload.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.setting.thread.model.ThreadEntry;

public class ThreadActivity extends BaseActivity implements OnWorkCompleted {

	private ThreadEntry thread;
	private ThreadPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without extras there is no thread to show, so the activity closes without building a
		// layout.
		if (getIntent().getExtras() == null) {
			finish();
		} else {

			setContentView(R.layout.activity_thread);
			setupViewPager();
			setTitle("");
			getSupportActionBar().setDisplayShowTitleEnabled(false);

			// Kept for getThreadUuid; the fragments read the same extra from the intent
			// themselves.
			thread = (ThreadEntry) getIntent().getSerializableExtra("Item");
		}
	}

	/**
	 * Setup for the view pager.
	 */
	protected void setupViewPager() {
		pagerAdapter = new ThreadPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onTabSelected(com.actionbarsherlock.app.ActionBar.Tab tab, FragmentTransaction ft) {

		int position = tab.getPosition();

		// Only a differing page is set, so a tab selected in response to a swipe doesn't move the
		// pager again.
		if (position != viewPager.getCurrentItem()) {
			viewPager.setCurrentItem(position);
		}
	}

	public String getThreadUuid() {
		// The thread's id is its content field, which ThreadParser fills from the ThreadID
		// element; the result is an empty string when no thread was read.
		return thread != null ? thread.getContent() : "";

	}

	public void showCommentList() {
		// Page 1 is the comment list, matching the second tab added in onCreateOptionsMenu.
		if (1 != viewPager.getCurrentItem()) {
			viewPager.setCurrentItem(1);
		}

		refreshCommentList();

	}

	private void refreshCommentList() {
		// Item 1 must be a CommentListFragment or the cast throws; the count check skips the
		// reload when the pager has no second page.
		if (pagerAdapter.getCount() > 1) {
			((CommentListFragment) pagerAdapter
					.getItem(1)).refresh();

		}
	}

	@Override
	public void onWorkCompleted(OperationResult result) {
		if (result.getStatus() == ResultStatus.Success) {

			Toast.makeText(ThreadActivity.this, R.string.message_sent,
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Ids 0 and 1 are the ones given to addMenuItem in onCreateOptionsMenu, and the "SEND" tag
		// is what makes ThreadSendDialog build its form.
		if (item.getItemId() == 0) {
			showDialogFragment(ThreadSendDialog.class, "SEND");
			return true;
		} else if (item.getItemId() == 1) {
			refreshCommentList();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// Tab order sets the page indexes: content at 0 and feedback, the comment list, at 1.
		addTab(getString(R.string.setting_discussion_content));
		addTab(getString(R.string.setting_discussion_feedback));
		addMenuItem(menu, 0, R.string.menu_add_feedback);
		addMenuItem(menu, 1,
				R.string.menu_refresh_thread);

		// tab navigation mode
		getSupportActionBar().setNavigationMode(2);

		return super.onCreateOptionsMenu(menu);
	}

}
