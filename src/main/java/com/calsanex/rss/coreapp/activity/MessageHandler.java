package com.calsanex.rss.coreapp.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands messages to the activity on the main thread.
 */
class MessageHandler extends Handler {
	private final BaseActivity activity;

	MessageHandler(BaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleMessage(msg);
	}
}
