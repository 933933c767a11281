package com.calsanex.rss.util.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The user's settings, kept in SharedPreferences. Preferences loads them when the app starts;
 * setters change the values in memory and save() stores them.
 */
public class AppSettings {

	private static SharedPreferences preferences;
	private static boolean downloadThumbEnabled = true;
	private static boolean lightTheme = true;
	private static boolean firstLaunch = true;
	private static int fontSize = 100;
	private static String clientId = "";
	private static String version = "";
	private static String latestVersion = "";

	/**
	 * With no stored version yet, the installed one counts as stored.
	 */
	public static void load(Context context) throws Exception {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		downloadThumbEnabled = preferences.getBoolean("downloadThumb", true);
		lightTheme = preferences.getBoolean("lightTheme", true);
		firstLaunch = preferences.getBoolean("firstLaunch", true);
		fontSize = preferences.getInt("fontSize", 100);
		version = preferences.getString("version", installed);
		latestVersion = preferences.getString("latestVersion", "");
		clientId = preferences.getString("clientId", "");
		if (clientId.length() == 0) {
			clientId = UUID.randomUUID().toString();
			save();
		}
	}

	public static void save() {
		preferences.edit()
				.putBoolean("downloadThumb", downloadThumbEnabled)
				.putBoolean("lightTheme", lightTheme)
				.putBoolean("firstLaunch", firstLaunch)
				.putInt("fontSize", fontSize)
				.putString("version", version)
				.putString("latestVersion", latestVersion)
				.putString("clientId", clientId)
				.commit();
	}

	/**
	 * Restores the defaults of the user's choices; the version and the client id stay.
	 */
	public static void reset() {
		downloadThumbEnabled = true;
		lightTheme = true;
		firstLaunch = true;
		fontSize = 100;
		latestVersion = "";
		save();
	}

	public static boolean isDownloadThumbEnabled() {
		return downloadThumbEnabled;
	}
	public static void setDownloadThumbEnabled(boolean enabled) {
		downloadThumbEnabled = enabled;
	}
	public static boolean isLightTheme() {
		return lightTheme;
	}
	public static void setLightTheme(boolean light) {
		lightTheme = light;
	}
	public static String getBackgroundColor() {
		return lightTheme ? "#FFFFFF" : "#1E1E1E";
	}
	public static String getFontColor() {
		return lightTheme ? "#222222" : "#E6E6E6";
	}
	/**
	 * The article text zoom in percent.
	 */
	public static int getFontSize() {
		return fontSize;
	}
	public static void setFontSize(int size) {
		fontSize = size;
	}
	public static boolean isFirstLaunch() {
		return firstLaunch;
	}
	public static void setFirstLaunch(boolean first) {
		firstLaunch = first;
	}
	/**
	 * The device id the server knows this install by.
	 */
	public static String getClientId() {
		return clientId;
	}
	/**
	 * The version of the app when it last started.
	 */
	public static String getVersion() {
		return version;
	}
	public static void setVersion(String value) {
		version = value;
	}
	/**
	 * The newest version the server announced.
	 */
	public static String getLatestVersion() {
		return latestVersion;
	}
	public static void setLatestVersion(String value) {
		latestVersion = value;
	}
	public static boolean isUpdateAvailable() {
		return latestVersion.length() > 0 && !latestVersion.equals(version);
	}
}
