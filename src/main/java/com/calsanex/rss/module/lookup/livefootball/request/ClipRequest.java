/*
 * Background task that downloads a page as UTF-8 text and runs it through an ordered chain of clip
 * rules. The items it returns are whatever those rules recorded. Rules must be added with addRule
 * before the task runs. Each rule receives the text produced by the previous one, and all rules
 * append to one shared list.
 */
package com.calsanex.rss.module.lookup.livefootball.request;

import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.filter.ClipSource;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ClipRequest extends CallbackTask
{
	private String url;
	/**
	 * Insertion order is the order in which the rules run.
	 */
	private List rules = new LinkedList();
	
	public ClipRequest(String url){
		this.url = url;
	}
	
    protected OperationResult fetch(final Void... params)
    {
        final OperationResult operationResult = new OperationResult();
        operationResult.setStatus(ResultStatus.Disconnected);

        try
        {
        	// A download or decoding failure falls through to the catch, leaving the status
        	// Disconnected.
        	String source = new String(ArticleFiles.download(url), "utf-8");
        	List list = new LinkedList();
        	Iterator it = rules.iterator();
        	while(it.hasNext()){
        		ClipSource clipSource = (ClipSource)it.next();
        		// source is reassigned so that each rule works on the previous rule's output.
        		source = clipSource.applyTo(source, list);
        	}
            // With no rules, or no recorded matches, the item list is empty but the status still
            // becomes Success.
            operationResult.setItems(list);
            operationResult.setStatus(ResultStatus.Success);
        }
        catch (final Exception exception)
        {
            operationResult.setStatus(ResultStatus.Disconnected);
            exception.printStackTrace();
        }

        return operationResult;
    }
    
    public void clearRules(){
    	rules.clear();
    }
    
    public void addRule(ClipSource clipSource){
    	rules.add(clipSource);
    }

    @Override
    protected Object doInBackground(final Object... params)
    {
        return fetch((Void[]) params);
    }
}
