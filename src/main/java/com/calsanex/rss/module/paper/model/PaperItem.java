package com.calsanex.rss.module.paper.model;

public class PaperItem {
	private boolean checked;
	private int CategoryId;
	private String title;

	public PaperItem(int id, String title, boolean checked) {
		this.checked = checked;
		this.CategoryId = id;
		this.title = title;
	}

	/**
	 * Returns the id given as the first constructor argument.
	 */
	public int getPaperId() {
		return CategoryId;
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
