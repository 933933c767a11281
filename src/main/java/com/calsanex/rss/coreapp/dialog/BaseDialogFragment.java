package com.calsanex.rss.coreapp.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The app's dialogs. The "type" argument says which dialog to build; without one, the tag does.
 * By default the dialog shows a spinner in a content group that onBuildDialog fills.
 */
public class BaseDialogFragment extends DialogFragment {

	public String getType() {
		Bundle args = getArguments();
		if (args != null && args.getString("type") != null) {
			return args.getString("type");
		}
		return getTag() == null ? "" : getTag();
	}

	/**
	 * Shows the dialog tagged with its type.
	 */
	public void show(FragmentManager manager) {
		show(manager, getType());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		FrameLayout group = new FrameLayout(getActivity());
		group.addView(new ProgressBar(getActivity()));
		builder.setView(group);
		onBuildDialog(builder, group);
		return builder.create();
	}

	protected void onBuildDialog(AlertDialog.Builder builder, ViewGroup container) {
	}

	public Dialog createProgressDialog(int titleRes, int messageRes) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setTitle(titleRes);
		dialog.setMessage(getString(messageRes));
		dialog.setIndeterminate(true);
		setCancelable(false);
		return dialog;
	}

	public Dialog createConfirmDialog(String tag, int titleRes, int messageRes) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(titleRes)
				.setMessage(messageRes)
				.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, tag))
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
}
