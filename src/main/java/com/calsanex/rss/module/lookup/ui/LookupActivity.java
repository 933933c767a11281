/*
 * Shows the lookup menu as a list of four entries, reusing the settings layout and SettingAdapter,
 * and routes taps through LookupItemClickListener. That listener reads the entries table by
 * position to get an entry's title id and target class, so row order here is list order there.
 * onSettingChanged is a required callback with an empty body.
 */
package com.calsanex.rss.module.lookup.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.module.lookup.livefootball.ui.LiveFootballActivity;
import com.calsanex.rss.module.lookup.lottery.ui.LotteryActivity;
import com.calsanex.rss.module.lookup.tv.ui.TelevisionActivity;
import com.calsanex.rss.module.setting.ui.SettingAdapter;
import com.calsanex.rss.module.setting.ui.SettingChangeListener;

public class LookupActivity extends BaseActivity implements SettingChangeListener {
	// title, icon, two adapter values and the activity opened on click (-1 opens the cinema city dialog)
	Object[][] entries = { 	{ R.string.lookup_lottery, R.drawable.lottery, 0, false, LotteryActivity.class },
							{ R.string.lookup_cinema, R.drawable.movie, 0, false, -1 },
							{ R.string.lookup_television, R.drawable.satillite, 0, false, TelevisionActivity.class },
    						{ R.string.lookup_football, R.drawable.football, 0, false, LiveFootballActivity.class } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ListView listView = (ListView) findViewById(R.id.listview);
		// The adapter and the click listener both index the same entries array, so rows and
		// targets stay aligned only while neither reorders it.
		listView.setAdapter(new SettingAdapter(this, entries));
		listView.setOnItemClickListener(new LookupItemClickListener(this));
		// The title reads as a breadcrumb: the app name, then " > ", then the lookup label.
		setTitle(getString(R.string.app_name) + " > " + getString(R.string.lookup));
	}

	@Override
	public void onSettingChanged(int ID, boolean value) {
	}
}
