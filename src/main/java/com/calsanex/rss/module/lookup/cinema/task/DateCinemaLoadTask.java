package com.calsanex.rss.module.lookup.cinema.task;

import com.calsanex.rss.coreapp.CoreApp;

public class DateCinemaLoadTask extends CinemaPagedLoadTask {
	private String date;
	
	public DateCinemaLoadTask(String term, int page, int pageSize, String date){		
		super(term, page, pageSize);
		
		this.date = date;
	}
	
	/**
	 * Movies for a single date. The parent keeps pageSize, but this request does not send it.
	 */
	@Override
	protected String buildUrl(){
		return CoreApp.getUrls().getMovieForTheaterUrl(term, page, date);
	}	
}
