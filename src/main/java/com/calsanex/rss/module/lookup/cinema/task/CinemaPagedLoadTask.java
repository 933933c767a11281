/*
 * Downloads the movies for a city as a gzip XML body, unzips it and parses each "Item" element
 * with MovieParser into a MovieInfo list on an OperationResult tagged with code 1010. The address
 * comes from buildUrl at each fetch, so a subclass that overrides it reuses the whole pipeline.
 * doInBackground discards its parameters and calls fetch.
 */
package com.calsanex.rss.module.lookup.cinema.task;

import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;
import com.calsanex.rss.module.lookup.cinema.parser.MovieParser;
import com.calsanex.rss.util.ArticleFiles;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Loads the movies of a city. Subclasses such as the date task override only buildUrl and reuse the
 * gzip and XML parsing.
 */
public class CinemaPagedLoadTask extends CallbackTask {	
	/**
	 * Protected so that subclasses can build their own URLs from them.
	 */
	protected String token;
	protected int api;
	protected int cityId;
	
	public CinemaPagedLoadTask(String token, int api, int cityId){		
		this.token = token; 
		this.api = api;
		this.cityId = cityId;
	}
	
	@SuppressWarnings("unchecked")
	protected OperationResult fetch(Void... args) {
		OperationResult result = new OperationResult();
		result.setCode(1010);
		try{
			byte[] bytes = ArticleFiles.download(this.buildUrl());
			
			// When the download is null or empty, the result keeps code 1010 with no status set.
			if(bytes!=null && bytes.length>0){
				List<MovieInfo> list = (List<MovieInfo>)XmlStore.parseAllItems("Item", new MovieParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
				
				if(list.size()>=0){
					result.setStatus(ResultStatus.Success);					
					result.setItems(list);
				}else
					// Not parsed results
					result.setStatus(ResultStatus.ParseFail);
			}					
		}catch(Exception ex){
			// The exception is neither logged nor rethrown; a failed download and a body that is
			// not gzip both end up only as Disconnected.
			result.setStatus(ResultStatus.Disconnected);
		}		
		
		return result;
	}
	
	protected String buildUrl(){
		return CoreApp.getUrls().getMovieForCityUrl(token, api, cityId);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetch();
	}
	
}
