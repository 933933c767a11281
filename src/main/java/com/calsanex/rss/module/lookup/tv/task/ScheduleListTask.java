/*
 * Fetches one channel's schedule in the background. The URL is built from the token, API level and
 * channel id, then the download is gunzipped and each Item element goes through ScheduleParser. An
 * OperationResult carries the list, or a failure status, to the listener.
 */
package com.calsanex.rss.module.lookup.tv.task;

import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.tv.parser.ScheduleParser;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Loads the schedule of one channel.
 */
public class ScheduleListTask extends CallbackTask
{
	private String token;
	private int api;
	private int channelId;

	public ScheduleListTask(String token, int api,int channelId)
	{
		super();
		this.token=token;
		this.api=api;
		this.channelId = channelId;
	}

	protected OperationResult loadSchedules(Void[] params)
	{
		OperationResult result = new OperationResult();
		try
		{
			String scheduleUrl=CoreApp.getUrls().getTvScheduleUrl(token,api,channelId);
			byte[] bytes = ArticleFiles.download(scheduleUrl);
			if (bytes != null && bytes.length >= 0)
			{
				List list = XmlStore.parseAllItems("Item", new ScheduleParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
				// An empty list counts as ParseFail, so Success always comes with at least one
				// item.
				if (list.size() > 0)
				{
					result.setStatus(ResultStatus.Success);
					result.setItems(list);
				} else
				{
					result.setStatus(ResultStatus.ParseFail);
				}
			}
		} catch (Exception exception)
		{
			// Network, gzip and parse exceptions are all reported as Disconnected.
			result.setStatus(ResultStatus.Disconnected);
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return loadSchedules((Void[]) params);
	}
}
