/*
 * Turns a tap on a row of the cinema city dialog into starting the cinema screen with the tapped
 * city's id under the extra "CityID", then closes the dialog.
 */
package com.calsanex.rss.module.lookup.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsanex.rss.module.lookup.cinema.model.CinemaOption;
import com.calsanex.rss.module.lookup.cinema.ui.CinemaActivity;

import java.util.List;

class CinemaCityClickListener implements AdapterView.OnItemClickListener {

	final CinemaCityDialog dialog;
	private final List cityList;

	CinemaCityClickListener(CinemaCityDialog dialog, List cityList) {
		this.dialog = dialog;
		this.cityList = cityList;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		Intent intent = new Intent(dialog.getActivity(), CinemaActivity.class);
		// cityList is the same list the dialog's adapter shows, so position indexes it directly,
		// and every element must be a CinemaOption for the cast to hold.
		intent.putExtra("CityID", ((CinemaOption) cityList.get(position)).getId());
		dialog.getActivity().startActivity(intent);
		// Dismissing after starting the activity also cancels the dialog's load task through its
		// onDismiss.
		dialog.dismiss();
	}
}
