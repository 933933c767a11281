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
 * Loads one page of cities for a term. No page size is sent with this request.
 */
public class CityCinemaLoadTask extends CallbackTask {	
	private String term;
	private int page;
	
	public CityCinemaLoadTask(String term, int page){		
		this.term = term; 
		this.page = page;
	}
	
	@SuppressWarnings("unchecked")
	protected OperationResult fetch(Void... args) {
		OperationResult result = new OperationResult();
		try{
			byte[] bytes = ArticleFiles.download(CoreApp.getUrls().getMovieCityUrl(term, page));
			
			// A null or empty download skips parsing and leaves the status untouched.
			if(bytes!=null && bytes.length>0){
				List<CinemaOption> list = (List<CinemaOption>)XmlStore.parseAllItems("Item", new CityParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
				
				// Unlike the theater and movie tasks, an empty list is reported here as ParseFail.
				if(list.size()>0){
					result.setStatus(ResultStatus.Success);					
					result.setItems(list);
				}else
					// Not parsed results
					result.setStatus(ResultStatus.ParseFail);
			}					
		}catch(Exception ex){			
			// Every exception, including gzip and XML errors, becomes Disconnected and is
			// discarded.
			result.setStatus(ResultStatus.Disconnected);
		}		
		
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetch((Void[])params);
	}
	
}
