/*
 * Downloads a gzip XML body, unzips it and parses each "Item" element with TheaterParser into a
 * CinemaInfo list, which it places on an OperationResult tagged with code 1000. fetch asks
 * buildUrl for the address on every run, so a subclass changes only the request while download,
 * unzip and parse stay shared. doInBackground ignores its arguments and runs fetch.
 */
package com.calsanex.rss.module.lookup.cinema.task;

import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.cinema.model.CinemaInfo;
import com.calsanex.rss.module.lookup.cinema.parser.TheaterParser;
import com.calsanex.rss.util.ArticleFiles;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Loads the theaters of a city. Subclasses change only the request by overriding buildUrl.
 */
public class CinemaLoadTask extends CallbackTask {	
	/**
	 * Protected so that a subclass's buildUrl can read them.
	 */
	protected String token;
	protected int api;
	protected int cityId;
	
	public CinemaLoadTask(String token, int api, int cityId){
		this.token = token; 
		this.api = api;
		this.cityId = cityId;
	}
	
	@SuppressWarnings("unchecked")
	protected OperationResult fetch(Void... args) {
		OperationResult result = new OperationResult();
		result.setCode(1000);
		try{
			byte[] bytes = ArticleFiles.download(this.buildUrl());
			
			// For a null or empty download no status is set here; the result carries only the
			// code.
			if(bytes!=null && bytes.length>0){
				List<CinemaInfo> list = (List<CinemaInfo>)XmlStore.parseAllItems("Item", new TheaterParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
				
				if(list.size()>=0){
					result.setStatus(ResultStatus.Success);			
					result.setItems(list);
				}else
					// Not parsed results
					result.setStatus(ResultStatus.ParseFail);
			}					
		}catch(Exception ex){			
			System.out.println(ex.getMessage());
			
			// A download error, or a body without a gzip header, which makes GZIPInputStream
			// throw, ends here, so both are reported as Disconnected, not ParseFail.
			result.setStatus(ResultStatus.Disconnected);
		}		
		
		return result;
	}
	
	protected String buildUrl(){
		return CoreApp.getUrls().getTheaterForCityUrl(token, api, cityId);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetch();
	}
	
}
