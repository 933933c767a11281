/*
 * Holds one selectable paper row: its id, its title and a mutable checked flag that the row's
 * checkbox toggles and the download screen reads when collecting the chosen ids.
 */
package com.calsanex.rss.module.paper.model;

public class PaperItem {
	private boolean checked;
	private int paperId;
	private String title;

	public PaperItem(int id, String title, boolean checked) {
		this.checked = checked;
		this.paperId = id;
		this.title = title;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return checked;
	}		
}
