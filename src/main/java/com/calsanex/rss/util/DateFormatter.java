/*
 * Turns dates into the device's locale-formatted text, scales dp to pixels, and passes geo or
 * plain URIs to a viewing activity started through CoreApp.getInstance().
 */
package com.calsanex.rss.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calsanex.rss.coreapp.CoreApp;

import java.util.Date;

/**
 * Display helpers: dates, sizes, and opening maps.
 */
public class DateFormatter {

	public static String format(Context context, Date date) {
		return android.text.format.DateFormat.getDateFormat(context).format(date);
	}

	public static String formatDateTime(Context context, Date date) {
		// Joins the locale's date and time with one space, and the date always comes first.
		return format(context, date) + " " + android.text.format.DateFormat.getTimeFormat(context).format(date);
	}

	public static float dp2px(Context context, int dp) {
		// The result is not rounded: at density 2.0, 8 dp gives 16.0 px.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Shows the address in a map application.
	 */
	public static void openMap(String address) {
		startView(Uri.parse("geo:0,0?q=" + Uri.encode(address)));
	}

	/**
	 * Opens a map page by its URL.
	 */
	public static void openLocation(String url) {
		startView(Uri.parse(url));
	}

	private static void startView(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Starting an activity from a context that is not an activity needs NEW_TASK, or Android
		// throws.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		CoreApp.getInstance().startActivity(intent);
	}
}
