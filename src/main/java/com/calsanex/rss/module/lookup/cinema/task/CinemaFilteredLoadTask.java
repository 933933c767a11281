package com.calsanex.rss.module.lookup.cinema.task;

import com.calsanex.rss.coreapp.CoreApp;

public class CinemaFilteredLoadTask extends CinemaLoadTask {
	private String region;
	
	public CinemaFilteredLoadTask(String term, int pageIndex, int pageSize, String region){
		super(term, pageIndex, pageSize);		
		this.region = region;
	}
	
	/**
	 * Same request as the parent plus a region filter. Parsing is inherited unchanged.
	 */
	@Override
	protected String buildUrl(){
		return CoreApp.getUrls().getTheaterPlayMovieUrl(term, page, pageSize, region);
	}	
}
