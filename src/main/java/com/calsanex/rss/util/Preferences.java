package com.calsanex.rss.util;

import android.content.Context;

import com.calsanex.rss.util.settings.AppSettings;

/**
 * Loads the settings when the app starts and keeps whether that worked.
 */
public class Preferences {

	private static ConfigState configState = ConfigState.ReadConfigException;

	public static void load(Context context) {
		try {
			AppSettings.load(context);
			configState = ConfigState.Loaded;
		} catch (Exception e) {
			configState = ConfigState.ReadConfigException;
		}
	}

	public static ConfigState getConfigState() {
		return configState;
	}
}
