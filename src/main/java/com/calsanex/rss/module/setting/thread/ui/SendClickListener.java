/*
 * Validates the comment form of ThreadSendDialog and, if it passes, posts it with ThreadPostTask.
 * The task is stored on the dialog so that closing the dialog can cancel it. SendResultListener
 * receives the outcome and reuses the same error view and button.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.module.setting.thread.task.ThreadPostTask;
import com.calsanex.rss.util.settings.AppSettings;

class SendClickListener implements View.OnClickListener {
	final ThreadSendDialog dialog;
	private final EditText titleInput;
	private final EditText contentInput;
	private final EditText nameInput;
	private final EditText emailInput;
	private final TextView errorView;
	private final Button sendButton;

	SendClickListener(ThreadSendDialog dialog, EditText titleInput,
			EditText contentInput, EditText nameInput, EditText emailInput,
			TextView errorView, Button sendButton) {
		this.dialog = dialog;
		this.titleInput = titleInput;
		this.contentInput = contentInput;
		this.nameInput = nameInput;
		this.emailInput = emailInput;
		this.errorView = errorView;
		this.sendButton = sendButton;
	}

	@Override
	public void onClick(View view) {

		String title = titleInput.getText().toString();
		String content = contentInput.getText().toString();
		String name = nameInput.getText().toString();
		String email = emailInput.getText().toString();

		boolean error = false;
		// Email, name and content are required; the title may be empty. No trimming is done, so a
		// field of spaces passes.
		if (TextUtils.isEmpty(email) || TextUtils.isEmpty(name)
				|| TextUtils.isEmpty(content)) {

			error = true;

		}

		if (error) {

			errorView.setText(R.string.errorText);
			errorView.setVisibility(TextView.VISIBLE);

		} else {
			// The dialog must be hosted by ThreadActivity or the cast throws; the id is the
			// thread's ThreadID text, or empty when no thread was read.
			String uuid = ((ThreadActivity) dialog.getActivity())
					.getThreadUuid();

			// Stays disabled until SendResultListener re-enables it after a failure, so a second
			// tap can't post twice.
			sendButton.setEnabled(false);
			// call task
			dialog.sendTask = new ThreadPostTask(AppState.status.getStatus(),
					android.os.Build.VERSION.SDK_INT, AppSettings.getClientId(),
					email, "", title, content, uuid, name);
			dialog.sendTask
					.setListener(new SendResultListener(this, errorView,
							sendButton));
			dialog.sendTask.execute();

		}
	}
}
