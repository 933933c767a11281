/*
 * Background task that fetches teams from a fixed endpoint, optionally filtered by a query key. It
 * parses each Item element with TeamParser into the result items. Any failure, including a
 * too-short response, leaves the status Disconnected.
 */
package com.calsanex.rss.module.lookup.livefootball.request;

import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.parse.TeamParser;
import com.calsanex.rss.e.store.XmlStore;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;

public class TeamLoader extends CallbackTask
{
    private String queryKey;

    
    public void setQueryKey(final String queryKey)
    {
        this.queryKey = queryKey;
    }

    protected OperationResult fetch(final Void... params)
    {
        final OperationResult operationResult = new OperationResult();
        operationResult.setStatus(ResultStatus.Disconnected);

        try
        {
            String url = "http://feeds.example/LiveFootball/RequestTeam.ashx";
            // Without a key the bare endpoint is requested. The key is URL-encoded as UTF-8, so
            // "Real Madrid" is sent as Real+Madrid.
            if(queryKey != null)
                url = url + "?QueryKey="+URLEncoder.encode(queryKey,"utf-8");
            final byte[] xmlData = ArticleFiles.download(url);
            // Null data, or a response of 100 bytes or fewer, counts as empty and is never handed
            // to the parser.
            if((xmlData != null) && (100 < xmlData.length))
            {
                operationResult.setItems(XmlStore.parseAllItems("Item", new TeamParser(), new ByteArrayInputStream(xmlData)));
                operationResult.setStatus(ResultStatus.Success);
            }
        }
        catch (final Exception exception)
        {
            exception.printStackTrace();
        }

        return operationResult;
    }

    @Override
    protected Object doInBackground(final Object... params)
    {
        return fetch((Void[]) params);
    }
}
