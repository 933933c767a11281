/*
 * Receives the outcome of a comment post. On success it switches ThreadActivity to the comment
 * list, reloads it and closes the form. On failure it shows a request error and enables the send
 * button again so the user can retry.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.widget.Button;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;

class SendResultListener implements OnWorkCompleted {
	final SendClickListener dialogListener;
	private final TextView errorView;
	private final Button sendButton;

	SendResultListener(SendClickListener dialogListener,
                       TextView errorView, Button sendButton) {
		this.dialogListener = dialogListener;
		this.errorView = errorView;
		this.sendButton = sendButton;
	}

	@Override
	public void onWorkCompleted(OperationResult result) {
		// The cast needs the dialog to still be attached to a ThreadActivity when the result
		// arrives.
		if (result.getStatus() == ResultStatus.Success) {
			((ThreadActivity) dialogListener.dialog
					.getActivity()).showCommentList();
			dialogListener.dialog.dismiss();
		} else {
			errorView
					.setText(R.string.errorProcessRequest);
			errorView.setVisibility(TextView.VISIBLE);
			sendButton.setEnabled(true);
		}
	}
}
