/*
 * Builds the comment form in code: title, content, name and email inputs, a hidden error line and
 * a send button, stacked vertically in an AlertDialog. SendClickListener reads the inputs and
 * stores its ThreadPostTask in sendTask. onCancel and onDismiss cancel that task if it is not
 * already cancelled, so closing the form stops an unfinished post.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;
import com.calsanex.rss.module.setting.thread.task.ThreadPostTask;

/**
 * Comment posting form for the current thread. It is built only when the tag equals "SEND" ignoring
 * case; otherwise the base dialog is used.
 */
public class ThreadSendDialog extends BaseDialogFragment {


	/**
	 * Null until the first valid send; written by SendClickListener and read by the cancel and
	 * dismiss handlers.
	 */
	ThreadPostTask sendTask;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog;
		// getTag() is the tag given when the fragment was shown; ThreadActivity passes "SEND".
		if (getTag().equalsIgnoreCase("SEND")) {

			LinearLayout container = new LinearLayout(getActivity());
			container.setOrientation(LinearLayout.VERTICAL);

			// title
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Margins and the content height are raw pixel values, so they appear smaller on
			// denser screens.
			titleParams.bottomMargin = 10;

			final EditText titleInput = new EditText(getActivity());
			titleInput.setHint(R.string.hint_title);

			container.addView(titleInput, titleParams);

			// content
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					200);

			contentParams.bottomMargin = 10;

			final EditText contentInput = new EditText(getActivity());
			contentInput.setHint(R.string.hint_content);
			// Top gravity starts the text at the top of the 200-pixel box instead of its vertical
			// centre.
			contentInput.setGravity(Gravity.TOP);

			container.addView(contentInput, contentParams);

			// name
			LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			nameParams.bottomMargin = 10;

			final EditText nameInput = new EditText(getActivity());
			nameInput.setHint(R.string.hint_name);

			container.addView(nameInput, nameParams);

			// email
			LinearLayout.LayoutParams thirdParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			final EditText emailInput = new EditText(getActivity());
			emailInput.setHint(R.string.hint_email);

			thirdParams.bottomMargin = 15;
			container.addView(emailInput, thirdParams);

			// error view
			final TextView errorView = new TextView(getActivity());
			// The initial text is the validation message; SendClickListener sets it again, and
			// SendResultListener swaps in the request-failure message.
			errorView.setText(R.string.errorText);
			errorView.setTextColor(Color.RED);

			thirdParams.bottomMargin = 15;
			// errorView shares thirdParams with the email field, so any change to those params
			// affects both views; the second margin assignment keeps the same 15.
			container.addView(errorView, thirdParams);
			// hide
			errorView.setVisibility(TextView.GONE);

			LinearLayout.LayoutParams forthParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			final Button sendButton = new Button(getActivity());
			sendButton.setText(R.string.send);
			sendButton.setBackgroundResource(R.drawable.selector_button);
			container.addView(sendButton, forthParams);

			// listeners
			sendButton
					.setOnClickListener(new SendClickListener(this, titleInput,
							contentInput, nameInput, emailInput, errorView,
							sendButton));

			// dialog holder
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.send_comment);
			builder.setView(container);

			dialog = builder.create();
		} else {
			dialog = super.onCreateDialog(savedInstanceState);
		}
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {


		// sendTask is null when no valid send has happened yet, hence the check.
		if (sendTask != null && !sendTask.isCancelled()) {
			sendTask.cancel(true);
		}
		super.onCancel(dialog);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// SendResultListener also lands here after a successful post, when it dismisses the form.
		if (sendTask != null && !sendTask.isCancelled()) {
			sendTask.cancel(true);
		}
		super.onDismiss(dialog);
	}
}
