package com.calsanex.rss.module.lookup.cinema.task;

import com.calsanex.rss.coreapp.CoreApp;

public class DateCinemaLoadTask extends CinemaPagedLoadTask {
	private String cinemaId;
	
	public DateCinemaLoadTask(String token, int api, int cityId, String cinemaId){		
		super(token, api, cityId);
		
		this.cinemaId = cinemaId;
	}
	
	/**
	 * The movies of one cinema. The parent keeps cityId, but this request does not send it.
	 */
	@Override
	protected String buildUrl(){
		return CoreApp.getUrls().getMovieForTheaterUrl(token, api, cinemaId);
	}	
}
