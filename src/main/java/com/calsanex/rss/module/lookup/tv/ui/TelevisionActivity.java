/*
 * Lists TV channels and opens a schedule dialog for the one tapped. onCreate binds an ArrayAdapter
 * to the channels list, shows the progress bar and starts a ChannelListTask. onWorkCompleted hides
 * the bar and adds the loaded channels, or shows the empty text when there are none.
 * ChannelClickListener stores the tapped channel in selectedChannel, which ScheduleDialogFragment
 * reads back through getSelectedChannel.
 */
package com.calsanex.rss.module.lookup.tv.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.module.lookup.tv.model.ChannelInfo;
import com.calsanex.rss.module.lookup.tv.task.ChannelListTask;

import java.util.ArrayList;
import java.util.List;

public class TelevisionActivity extends BaseActivity implements OnWorkCompleted 
{
	ChannelInfo selectedChannel;
	private ProgressBar progressBar;
	private TextView emptyView;
	private ListView listView;
	/**
	 * Package-private so ChannelClickListener can fetch the tapped ChannelInfo by its position.
	 */
	ArrayAdapter adapter;
	/**
	 * The adapter shows this list directly, so new channels are added to it and then reported with
	 * notifyDataSetChanged.
	 */
	private List channels=new ArrayList<>();
	private ChannelListTask channelTask;
	@Override
	public void onWorkCompleted(OperationResult operationresult)
	{
		// The bar is hidden whatever the result; a failed load changes nothing else.
		progressBar.setVisibility(View.GONE);
		if (OperationResult.isSucceededWithItems(operationresult))
		{
			if (!operationresult.getItems().isEmpty())
			{
				for(Object item:operationresult.getItems())
				{
					channels.add ((ChannelInfo)item);
				}
				adapter.notifyDataSetChanged();
			}
			else
			{
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
	public ChannelInfo getSelectedChannel()
	{
		return selectedChannel;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle((new StringBuilder()).append(getString(R.string.lookup)).append(" > ").append(getString(R.string.lookup_television)).toString());
		setContentView(R.layout.activity_television);
		listView=(ListView) findViewById(R.id.listview);
		this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		this.emptyView = (TextView) findViewById(R.id.text_empty);
		
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, channels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChannelClickListener(this));
		// The token and SDK level both go into the channel list URL.
		channelTask = new ChannelListTask(AppState.status.getStatus(), Build.VERSION.SDK_INT);
		channelTask.setListener(this);
		channelTask.execute(new Void[0]);
		this.progressBar.setVisibility(View.VISIBLE);
	}
}
