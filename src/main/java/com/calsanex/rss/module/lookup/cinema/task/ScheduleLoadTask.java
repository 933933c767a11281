/*
 * Downloads the show times of one movie at one cinema as a gzip XML body and parses each "Item"
 * element with ScheduleParser into DaySchedule objects. A non-empty list is copied into a
 * ScheduleList set as the result's payload, and no items are set. An empty list gives ParseFail,
 * and any exception prints its stack trace and gives Disconnected. doInBackground ignores its
 * parameters and calls fetch, which builds its address from the four constructor values.
 */
package com.calsanex.rss.module.lookup.cinema.task;

import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.loader.NotifyingTask;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.module.lookup.cinema.parser.ScheduleParser;
import com.calsanex.rss.module.lookup.cinema.model.DaySchedule;
import com.calsanex.rss.module.lookup.cinema.model.ScheduleList;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.e.store.XmlStore;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Loads the show times of a movie at a cinema. Unlike the other tasks, it returns a ScheduleList
 * payload instead of items.
 */
public class ScheduleLoadTask extends NotifyingTask {	
	private String token;
	private int api;
	private String cinemaId;
	private String movieId;
	
	public ScheduleLoadTask(String token, int api, String cinemaId, String movieId){		
		this.token = token; 
		this.api = api;
		this.cinemaId = cinemaId;
		this.movieId = movieId;
	}
	
	@SuppressWarnings("unchecked")
	protected OperationResult fetch(String... args) {
		OperationResult result = new OperationResult();
		try{
			byte[] bytes = ArticleFiles.download(CoreApp.getUrls().getScheduleForMovieUrl(token, api, cinemaId, movieId));
			
			if(bytes!=null && bytes.length>0){
				List<DaySchedule> list = (List<DaySchedule>)XmlStore.parseAllItems("Item", new ScheduleParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
				
				// Success needs at least one parsed day; for example, a body whose only day has no
				// valid time still produces ParseFail.
				if(list.size()>0){
					result.setStatus(ResultStatus.Success);
					ScheduleList scheduleList = new ScheduleList();
					
					// The days are copied into a new list before the parsed one is cleared below.
					// Handing over the parsed list itself would leave the payload empty after the
					// clear.
					List<DaySchedule> schedules = new ArrayList<DaySchedule>();
					for(DaySchedule item: list)
						schedules.add(item);

					scheduleList.setDays(schedules);
					result.setPayload(scheduleList);
					// Runs only after the copy is stored, so the payload keeps every day.
					list.clear();
				}else
					// Not parsed results
					result.setStatus(ResultStatus.ParseFail);
			}					
		}catch(Exception ex){
			// Unlike the other fetch methods, which print a message or nothing, this prints the
			// full stack trace.
			ex.printStackTrace();
			
			result.setStatus(ResultStatus.Disconnected);
		}		
		
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetch();
	}
	
}
