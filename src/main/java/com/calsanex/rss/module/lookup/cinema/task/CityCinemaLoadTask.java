/*
 * Downloads the list of cities as a gzip XML body and parses each "Item" element with CityParser
 * into CinemaOption entries. Its address is fixed by getMovieCityUrl, with no overridable builder,
 * and it sets no result code. doInBackground forwards its parameters to fetch, which does not read
 * them.
 */
package com.calsanex.rss.module.lookup.cinema.task;

import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.cinema.model.CinemaOption;
import com.calsanex.rss.module.lookup.cinema.parser.CityParser;
import com.calsanex.rss.util.ArticleFiles;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Loads the cities that have cinemas.
 */
public class CityCinemaLoadTask extends CallbackTask {	
	private String token;
	private int api;
	
	public CityCinemaLoadTask(String token, int api){		
		this.token = token; 
		this.api = api;
	}
	
	@SuppressWarnings("unchecked")
	protected OperationResult fetch(Void... args) {
		// Unlike the theater and movie tasks, no code is set on this result.
		OperationResult result = new OperationResult();
		try{
			byte[] bytes = ArticleFiles.download(CoreApp.getUrls().getMovieCityUrl(token, api));
			
			if(bytes!=null && bytes.length>0){
				List<CinemaOption> list = (List<CinemaOption>)XmlStore.parseAllItems("Item", new CityParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
				
				// At least one city is needed for Success; an empty list is reported as ParseFail.
				if(list.size()>0){
					result.setStatus(ResultStatus.Success);					
					result.setItems(list);
				}else
					// Not parsed results
					result.setStatus(ResultStatus.ParseFail);
			}					
		}catch(Exception ex){			
			// A download error, or bytes that GZIPInputStream rejects, is reported as
			// Disconnected, and the exception itself is not kept.
			result.setStatus(ResultStatus.Disconnected);
		}		
		
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetch((Void[])params);
	}
	
}
