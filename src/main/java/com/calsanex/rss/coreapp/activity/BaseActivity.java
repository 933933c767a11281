package com.calsanex.rss.coreapp.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The app's screens: messages posted from any thread reach handleMessage on the main thread,
 * dialogs are shown and dismissed by tag, and action-bar tabs report to the screen.
 */
public abstract class BaseActivity extends SherlockFragmentActivity implements ActionBar.TabListener {

	private final MessageHandler handler = new MessageHandler(this);

	/**
	 * Receives each message sent with sendMessage; arg1 is its code.
	 */
	public void handleMessage(Message msg) {
	}

	public void sendMessage(int code, int arg) {
		Message msg = handler.obtainMessage();
		msg.arg1 = code;
		msg.arg2 = arg;
		handler.sendMessage(msg);
	}

	/**
	 * Shows the dialog under the tag, which it also gets as its type.
	 */
	public void showDialogFragment(Class dialogClass, String tag) {
		try {
			DialogFragment dialog = (DialogFragment) dialogClass.newInstance();
			Bundle args = new Bundle();
			args.putString("type", tag);
			dialog.setArguments(args);
			dialog.show(getSupportFragmentManager(), tag);
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void dismissDialogFragment(String tag) {
		Fragment dialog = getSupportFragmentManager().findFragmentByTag(tag);
		if (dialog instanceof DialogFragment) {
			((DialogFragment) dialog).dismissAllowingStateLoss();
		}
	}

	public MenuItem addMenuItem(Menu menu, int id, int titleRes) {
		MenuItem item = menu.add(0, id, 0, titleRes);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return item;
	}

	public void addMenuItem(Menu menu, int id, int titleRes, int iconRes) {
		addMenuItem(menu, id, titleRes).setIcon(iconRes);
	}

	public void addTab(String text) {
		ActionBar actionBar = getSupportActionBar();
		actionBar.addTab(actionBar.newTab().setText(text).setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
