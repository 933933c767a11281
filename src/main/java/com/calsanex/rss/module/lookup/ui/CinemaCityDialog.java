/*
 * Shows a dialog that loads the cinema cities in the background and then replaces the dialog's
 * container contents with a tappable list of them. onBuildDialog starts a CityCinemaLoadTask with
 * this dialog as its listener. onWorkCompleted builds the list, or dismisses the dialog when the
 * load failed or returned no items. Cancelling or dismissing the dialog cancels the task if it is
 * not already cancelled.
 */
package com.calsanex.rss.module.lookup.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.module.lookup.cinema.model.CinemaOption;
import com.calsanex.rss.module.lookup.cinema.task.CityCinemaLoadTask;
import com.calsanex.rss.loader.OnWorkCompleted;

import java.util.ArrayList;
import java.util.List;

public class CinemaCityDialog extends BaseDialogFragment implements OnWorkCompleted {
	private ViewGroup container;
	/**
	 * Created in onBuildDialog, and dereferenced in onCancel and onDismiss, so those rely on the
	 * dialog having been built first.
	 */
	private CityCinemaLoadTask loader;

	@Override
	protected void onBuildDialog(AlertDialog.Builder builder, ViewGroup container) {
		builder.setTitle(R.string.lookup_choose_place);
		// Kept because the result arrives later in a callback, where this container is emptied and
		// given the ListView.
		this.container = container;
		// The load depends on the token and the device SDK level.
		loader = new CityCinemaLoadTask(AppState.status.getStatus(), Build.VERSION.SDK_INT);
		loader.setListener(this);
		loader.execute(new Void[0]);
	}

	@Override
	public void onWorkCompleted(OperationResult data) {
		if (OperationResult.isSucceededWithItems(data)) {
			// One fresh list is shared by the adapter and the click listener, so a row position
			// maps to the same CinemaOption in both.
			List list = new ArrayList();
			for (CinemaOption c : (List<CinemaOption>) data.getItems())
				list.add(c);
			container.removeAllViews();
			ListView listView = new ListView(getActivity());
			listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list));
			listView.setOnItemClickListener(new CinemaCityClickListener(this, list));
			container.addView(listView);
		} else
			dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (!loader.isCancelled())
			loader.cancel(true);
		super.onCancel(dialog);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!loader.isCancelled())
			loader.cancel(true);
		super.onDismiss(dialog);
	}
}
