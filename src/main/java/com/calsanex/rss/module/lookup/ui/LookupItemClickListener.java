/*
 * Opens the tool chosen on the lookup screen: the cinema row shows the city dialog under the tag
 * "CINEMA", and any other row starts the activity class held in its fifth value.
 */
package com.calsanex.rss.module.lookup.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.R;

class LookupItemClickListener implements AdapterView.OnItemClickListener {

	final LookupActivity activity;

	LookupItemClickListener(LookupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object[] entry = activity.entries[position];
		// Cinema is recognised by its title resource rather than its position, so its fifth value
		// of -1 is never cast to Class.
		if ((Integer) entry[0] == R.string.lookup_cinema)
			activity.showDialogFragment(CinemaCityDialog.class, "CINEMA");
		else
			activity.startActivity(new Intent(activity, (Class<?>) entry[4]));
	}
}
