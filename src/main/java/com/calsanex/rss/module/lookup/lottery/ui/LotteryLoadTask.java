package com.calsanex.rss.module.lookup.lottery.ui;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.parse.ProvinceParser;
import com.calsanex.rss.e.store.XmlStore;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Runs on a plain thread. It fetches the gzip-compressed lottery XML for one day and reports back
 * through sendMessage.
 */
class LotteryLoadTask implements Runnable
{

	final LotteryActivity activity;
	private Calendar calendar;
	public LotteryLoadTask(LotteryActivity activity, Calendar calendar)
	{
		this.activity = activity;
		this.calendar = calendar;
	}

	@Override
	public void run()
	{
		String url=CoreApp.getUrls().getTodayLotteryUrl(calendar);
		try
		{
			byte[] bytes = ArticleFiles.download(url);
			List items = XmlStore.parseAllItems("Item", new ProvinceParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
			// An empty result, like any exception, keeps the earlier lotteries and falls through
			// to the 1002 message.
			if (items.size() > 0)
			{
				// A new list is handed over before 1003 is sent, so the list behind the spinner on
				// screen never changes off the main thread.
				activity.lotteries = items;
				activity.sendMessage(1003, -1);
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		activity.sendMessage(1002, -1);
	}
}
