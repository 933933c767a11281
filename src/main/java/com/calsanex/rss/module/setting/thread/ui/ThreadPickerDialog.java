/*
 * Lists the available threads in a dialog. Building it starts a ThreadPageTask, and when the task
 * reports back, the content group's children are replaced by a ListView over the results. If
 * nothing usable came back, the dialog closes. Cancelling or dismissing the dialog stops a task
 * that is still running.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.module.setting.thread.task.ThreadPageTask;

public class ThreadPickerDialog extends BaseDialogFragment implements OnWorkCompleted {
	private ViewGroup contentGroup;
	private ThreadPageTask loadTask;

	@Override
	protected void onBuildDialog(AlertDialog.Builder builder, ViewGroup group) {

		builder.setTitle(R.string.setting_discussion);
		contentGroup = group;
		loadTask = new ThreadPageTask(AppState.status.getStatus(), android.os.Build.VERSION.SDK_INT);
		loadTask.setListener(this);
		loadTask.execute();

	}

	@Override
	public void onWorkCompleted(OperationResult result) {
		contentGroup.removeAllViews();
		// A failure or an empty result closes the dialog; ThreadItemClickListener gets the same
		// result object, so its positions match the list.
		if (!OperationResult.isSucceededWithItems(result)) {
			dismiss();
		} else {
			ListView view = new ListView(getActivity());
			view.setAdapter(new ThreadListAdapter(result.getItems()));
			view.setOnItemClickListener(new ThreadItemClickListener(this, result));
			contentGroup.addView(view);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// loadTask is assigned in onBuildDialog, so this relies on the dialog having been built.
		if (!loadTask.isCancelled())
			loadTask.cancel(true);
		super.onCancel(dialog);

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!loadTask.isCancelled())
			loadTask.cancel(true);
		super.onDismiss(dialog);
	}
}
