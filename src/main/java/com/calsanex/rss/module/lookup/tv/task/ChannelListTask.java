/*
 * Fetches the channel list in the background. The URL is built from the token and API level, then
 * the download is gunzipped and each Item element goes through ChannelParser. The list comes back
 * in an OperationResult to the listener set on the task.
 */
package com.calsanex.rss.module.lookup.tv.task;

import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.tv.parser.ChannelParser;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Loads the channel list.
 */
public class ChannelListTask extends CallbackTask
{
	private String token;
	private int api;

	public ChannelListTask(String token,int api)
	{
		super();
		this.token=token;
		this.api=api;
	}

	protected OperationResult loadChannels(Void[] params)
	{
		OperationResult result = new OperationResult();
		try
		{
			String channelsUrl=CoreApp.getUrls().getTvChannelUrl(token,api);
			byte[] bytes = ArticleFiles.download(channelsUrl);
			if (bytes != null && bytes.length > 0)
			{
				List list = XmlStore.parseAllItems("Item", new ChannelParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
				if (list.size() >= 0)
				{
					result.setStatus(ResultStatus.Success);
					result.setItems(list);
				} 
				else
				{
					result.setStatus(ResultStatus.ParseFail);
				}
			}
		}
		catch (Exception exception)
		{
			// Any exception, whether from the download, the gzip stream or the parsing, is
			// reported as Disconnected.
			result.setStatus(ResultStatus.Disconnected);
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		// The task takes no inputs; the cast only fits the loadChannels signature.
		return loadChannels((Void[]) params);
	}
}
