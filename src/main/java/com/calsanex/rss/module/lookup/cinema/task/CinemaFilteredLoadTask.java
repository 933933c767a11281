package com.calsanex.rss.module.lookup.cinema.task;

import com.calsanex.rss.coreapp.CoreApp;

public class CinemaFilteredLoadTask extends CinemaLoadTask {
	private String movieId;
	
	public CinemaFilteredLoadTask(String token, int api, int cityId, String movieId){
		super(token, api, cityId);		
		this.movieId = movieId;
	}
	
	/**
	 * The theaters of the city that play one movie. Parsing is inherited unchanged.
	 */
	@Override
	protected String buildUrl(){
		return CoreApp.getUrls().getTheaterPlayMovieUrl(token, api, cityId, movieId);
	}	
}
