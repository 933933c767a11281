/*
 * Callback pair reporting whether a link, with its title, resolved or failed.
 */
package com.calsanex.rss.module.lookup.livefootball.ui;

public interface ClipLinkListener {

	void onLinkResolved(String link, String title);
	
	void onLinkFailed(String link, String title);
}
