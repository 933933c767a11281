/*
 * Opens ThreadActivity for the thread tapped in ThreadPickerDialog, then closes the picker.
 */
package com.calsanex.rss.module.setting.thread.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.model.OperationResult;

import java.io.Serializable;

class ThreadItemClickListener implements AdapterView.OnItemClickListener {
	final ThreadPickerDialog dialog;
	private final OperationResult result;

	ThreadItemClickListener(ThreadPickerDialog dialog, OperationResult result) {
		this.dialog = dialog;
		this.result = result;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i,
                            long l) {

		Intent intent = new Intent(dialog.getActivity(), ThreadActivity.class);
		Bundle bundle = new Bundle();
		// Position i indexes result.getItems() directly, which works because ThreadListAdapter was
		// built from that same list. The item must be Serializable, and "Item" is the key that
		// ThreadActivity and its fragments read.
		bundle.putSerializable("Item",
				(Serializable) result.getItems().get(i));
		intent.putExtras(bundle);

		dialog.getActivity().startActivity(intent);

		dialog.dismiss();
	}
}
