package com.calsanex.rss.util;

import android.graphics.drawable.Drawable;
import android.os.Build;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;

/**
 * Image and text-size defaults shared by the screens.
 */
public class ImageDefaults {

	/**
	 * Shown while an image loads, or when it has none.
	 */
	public static Drawable placeholder = CoreApp.getInstance().getResources().getDrawable(R.drawable.nothumb);

	/**
	 * WebSettings.setTextZoom exists from API 14 on.
	 */
	public static boolean textZoomSupported = Build.VERSION.SDK_INT >= 14;

	/**
	 * Without text zoom the size walks the levels 50, 75, 100, 150 and 200: steps of 25 below 100
	 * and of 50 above it.
	 */
	public static int getFontStep(int size, boolean increase) {
		if (increase) {
			return size < 100 ? 25 : 50;
		}
		return size <= 100 ? 25 : 50;
	}
}
