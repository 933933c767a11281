package com.calsanex.rss.coreapp.dialog;

import android.content.DialogInterface;

/**
 * OK of a confirmation: tells the host activity, which must be a DialogCallback.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final BaseDialogFragment dialog;
	private final String tag;

	ConfirmClickListener(BaseDialogFragment dialog, String tag) {
		this.dialog = dialog;
		this.tag = tag;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		((DialogCallback) dialog.getActivity()).onDialogResult(tag);
	}
}
