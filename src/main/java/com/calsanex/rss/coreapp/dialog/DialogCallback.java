package com.calsanex.rss.coreapp.dialog;

/**
 * An activity told that the user confirmed the dialog shown under the tag.
 */
public interface DialogCallback {
	void onDialogResult(String tag);
}
