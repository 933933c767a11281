/*
 * Builds the progress dialog chosen by the tag the activity shows it under: "PROGRESS_DOWNLOAD"
 * and "FAVORITE", compared ignoring case, each get the downloading title with their own message,
 * and any other tag falls back to the base dialog.
 */
package com.calsanex.rss.module.paper.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;

public class PaperProgressDialog extends BaseDialogFragment {
	public PaperProgressDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String arg = getTag();
		if (arg.equalsIgnoreCase("PROGRESS_DOWNLOAD"))
			return createProgressDialog(R.string.downloading, R.string.download_paper_progress);
		if (arg.equalsIgnoreCase("FAVORITE"))
			return createProgressDialog(R.string.downloading, R.string.download_favorite_paper_progress);
		else
			return super.onCreateDialog(savedInstanceState);
	}
}
