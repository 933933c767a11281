package com.calsanex.rss.model;

/**
 * A province with lottery results; the list shows its name.
 */
public class Province {

	private String code; private String name; private String url;

	public Province(String code, String name, String url) {
		this.code = code; this.name = name; this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return name;
	}
}
