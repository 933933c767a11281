package com.calsanex.rss.listener;

/**
 * A home page that redraws itself when the settings change.
 */
public interface OnSettingsChangedListener {
	void onSettingsChanged();
}
