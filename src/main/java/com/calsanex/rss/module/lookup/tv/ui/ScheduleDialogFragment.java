/*
 * Dialog that lists the schedule of the channel selected in TelevisionActivity. onBuildDialog
 * keeps the dialog's container, sets the channel name as title and starts a ScheduleListTask with
 * this fragment as listener. onWorkCompleted then replaces the container's content with a ListView
 * of the items, or dismisses the dialog on failure. Dismissing or cancelling the dialog stops a
 * running task.
 */
package com.calsanex.rss.module.lookup.tv.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.loader.OnWorkCompleted;
import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;
import com.calsanex.rss.module.lookup.tv.model.ChannelInfo;
import com.calsanex.rss.module.lookup.tv.task.ScheduleListTask;

public class ScheduleDialogFragment extends BaseDialogFragment implements OnWorkCompleted
{
	private ViewGroup container;
	private ScheduleListTask channelTask;

	protected ChannelInfo getSelectedChannel()
	{
		Activity a = this.getActivity();
		// Only a TelevisionActivity can host this dialog; any other activity fails this cast.
		TelevisionActivity activity = (TelevisionActivity) a;
		ChannelInfo channel = activity.getSelectedChannel();
		return channel;
	}

	@Override
	protected void onBuildDialog(android.app.AlertDialog.Builder builder, ViewGroup viewgroup)
	{
		container = viewgroup;
		ChannelInfo channel = getSelectedChannel();
		// When no channel is selected, the dialog is dismissed and no task is started.
		if (channel == null)
		{
			dismiss();
		} else
		{
			builder.setTitle(channel.getName());
			channelTask = new ScheduleListTask(AppState.status.getStatus(), Build.VERSION.SDK_INT, channel.getId());
			channelTask.setListener(this);
			channelTask.execute(new Void[0]);
		}
	}

	@Override
	public void onWorkCompleted(OperationResult operationresult)
	{
		// The container is cleared first, so the list replaces whatever it held while loading.
		container.removeAllViews();
		if (!OperationResult.isSucceededWithItems(operationresult))
		{
			dismiss();
		} else
		{
			ListView listView = new ListView(getActivity());
			listView.setAdapter(new ScheduleAdapter(operationresult.getItems()));
			container.addView(listView);
		}
	}

	@Override
	public void onCancel(DialogInterface dialoginterface)
	{
		// The task is cancelled once the dialog goes away, so the load doesn't keep running for a
		// dialog no longer shown.
		if (channelTask != null && !channelTask.isCancelled())
			channelTask.cancel(true);
		super.onCancel(dialoginterface);
	}

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		if (channelTask != null && !channelTask.isCancelled())
			channelTask.cancel(true);
		super.onDismiss(dialoginterface);
	}
}
