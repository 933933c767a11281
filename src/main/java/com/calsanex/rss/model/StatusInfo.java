/*
 * Mutable status record: a status string that starts as UNKNOWN plus folder, path and message;
 * AppState keeps one shared instance in AppState.status.
 */
package com.calsanex.rss.model;

/**
 * Defines status property holder.
 */
public class StatusInfo {
	
	private String status = "UNKNOWN"; 
	private String folder = "";
	private String path = "";
	private String message = ""; 

	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setFolder(String folder) {
		this.folder = folder;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
}
