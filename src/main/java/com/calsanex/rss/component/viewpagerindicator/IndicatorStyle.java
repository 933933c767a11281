/*
 * Three indicator styles, each carrying a fixed integer value of 0, 1 or 2.
 */
package com.calsanex.rss.component.viewpagerindicator;

public enum IndicatorStyle {
	None(0), Triangle(1), Underline(2);

	public final int value;

	private IndicatorStyle(int value) {
		this.value = value;
	}
}
