/*
 * Backs the match list. It keeps the loaded items in a list that the load callbacks clear and
 * extend. It binds each item's fields to a row layout and wires the full-match label to open the
 * clip screen. A row view is inflated once, its child views are cached in a holder stored as the
 * view's tag, and the view is reused on later calls.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.loader.ImageLoadHelper;
import com.calsanex.rss.model.FeedInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

class LiveFootballAdapter extends BaseAdapter {

	final LiveFootballActivity activity;
	/**
	 * Rows in display order; getItem and the scroll listener index into this list by position.
	 */
	public List items = new LinkedList();
	/**
	 * Held weakly so the adapter does not keep the context alive; rows are inflated only while it
	 * is still reachable.
	 */
	private WeakReference contextRef;

	public LiveFootballAdapter(LiveFootballActivity activity, Context context) {
		this.activity = activity;
		this.contextRef = new WeakReference(context);
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends each given element in order, keeping duplicates, and notifies the list once after
	 * the whole batch.
	 */
	public void addItems(List items) {
		for (Object item : items) {
			this.items.add(item);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up and cached only for a new row; a recycled view already carries
		// its holder in its tag.
		if (convertView == null && contextRef != null
				&& contextRef.get() != null) {
			convertView = LayoutInflater.from((Context) contextRef.get())
					.inflate(R.layout.livefootball_item, null);
			ItemViewHolder holder = new ItemViewHolder(activity);
			holder.thumb = (ImageView) convertView.findViewById(R.id.imgThumb);
			holder.competitionLogo = (ImageView) convertView
					.findViewById(R.id.imgCompetitionLogo);
			holder.homeTeamLogo = (ImageView) convertView
					.findViewById(R.id.imgHomeTeamLogo);
			holder.awayTeamLogo = (ImageView) convertView
					.findViewById(R.id.imgAwayTeamLogo);
			holder.homeTeam = (TextView) convertView
					.findViewById(R.id.lbHomeTeam);
			holder.score = (TextView) convertView.findViewById(R.id.lbScore);
			holder.awayTeam = (TextView) convertView
					.findViewById(R.id.lbAwayTeam);
			holder.competitionName = (TextView) convertView
					.findViewById(R.id.lbCompetitionName);
			holder.viewFullMatch = (TextView) convertView
					.findViewById(R.id.lbViewFullMatch);
			holder.content = (RelativeLayout) convertView
					.findViewById(R.id.pnlContent);
			// The height is set only at inflation, so a later change to gridItemHeight reaches
			// newly inflated rows only.
			holder.content.getLayoutParams().height = activity.gridItemHeight;
			convertView.setTag(holder);
		}
		ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
		FeedInfo item = (FeedInfo) items.get(position);
		holder.score.setText(item.getCopyright());
		holder.homeTeam.setText(item.getLicense());
		holder.awayTeam.setText(item.getOwner());
		holder.competitionName.setText(item.getImageLink());
		// The label is shown and given a fresh listener only when the category holds text, since
		// that text is split into the clip links; otherwise it is hidden.
		if (item.getCategory() != null && item.getCategory().length() != 0) {
			holder.viewFullMatch.setVisibility(View.VISIBLE);
			holder.viewFullMatch.setOnClickListener(new ClipLinkClickListener(
					this, item));
		} else {
			holder.viewFullMatch.setVisibility(View.GONE);
		}
		// Every bound field is reset on each call, because a recycled row still shows the previous
		// item's thumbnail, tags and logo visibility.
		holder.thumb.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.nothumb));
		holder.thumb.setTag("");
		// The thumbnail is requested only for a non-empty subtitle; otherwise the placeholder
		// stays.
		if (item.getSubtitle().length() > 0) {
			ImageLoadHelper.displayImage(item.getName(), item.getSubtitle(),
					null, holder.thumb, null);
		}
		// Each logo is hidden and its tag cleared before the helper is called with the item's pair
		// of values and that view.
		holder.competitionLogo.setVisibility(View.GONE);
		holder.competitionLogo.setTag("");
		ImageLoadHelper.displayImage(item.getDescription(),
				item.getImageDescription(), null, holder.competitionLogo, null);
		holder.homeTeamLogo.setVisibility(View.GONE);
		holder.homeTeamLogo.setTag("");
		ImageLoadHelper.displayImage(item.getUrl(), item.getImageUrl(), null,
				holder.homeTeamLogo, null);
		holder.awayTeamLogo.setVisibility(View.GONE);
		holder.awayTeamLogo.setTag("");
		ImageLoadHelper.displayImage(item.getPath(), item.getImageTitle(),
				null, holder.awayTeamLogo, null);
		return convertView;
	}

}
