package com.calsanex.rss.module.lookup.livefootball.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one match card, tied to the activity that shows it.
 */
class ItemViewHolder {

	public ImageView thumb;
	public ImageView competitionLogo;
	public ImageView homeTeamLogo;
	public ImageView awayTeamLogo;
	public TextView homeTeam;
	public TextView score;
	public TextView awayTeam;
	public TextView competitionName;
	public TextView viewFullMatch;
	public RelativeLayout content;

	final LiveFootballActivity owner;

	ItemViewHolder(LiveFootballActivity owner) {
		super();
		this.owner = owner;
	}
}
