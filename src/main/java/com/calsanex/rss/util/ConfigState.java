package com.calsanex.rss.util;

/**
 * Whether the settings could be read when the app started.
 */
public enum ConfigState {
	Loaded, ReadConfigException
}
