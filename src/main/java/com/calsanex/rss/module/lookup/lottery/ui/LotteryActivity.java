/*
 * Shows lottery results for one day in a WebView. onCreate and each new date start a
 * LotteryLoadTask on its own thread, which replaces lotteries and signals back through
 * handleMessage. That handler either shows a toast that nothing was found or fills the action
 * bar's list navigation, where a selection loads that item's URL. The calendar field holds the day
 * on screen and also seeds the date picker.
 */
package com.calsanex.rss.module.lookup.lottery.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.model.Province;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LotteryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener
{
	private static final SimpleDateFormat DATE_FORMAT=new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
	private Calendar calendar;
	/**
	 * LotteryLoadTask replaces the whole list with the parsed Province items; showLotteryList and
	 * LotteryItemClickListener read it by index.
	 */
	List lotteries = new ArrayList<>();
	
	WebView webView;

	private void updateDate(Calendar c)
	{
		// Only year, month and day are compared, so picking the day already shown neither changes
		// the title nor reloads.
		if (c.get(Calendar.YEAR)!=calendar.get(Calendar.YEAR) || c.get(Calendar.MONTH)!=calendar.get(Calendar.MONTH) || c.get(Calendar.DATE)!=calendar.get(Calendar.DATE))
		{
			calendar.set(Calendar.YEAR, c.get(Calendar.YEAR));
			calendar.set(Calendar.MONTH, c.get(Calendar.MONTH));
			calendar.set(Calendar.DATE, c.get(Calendar.DATE));
			updateTitle();
			// The task gets c rather than calendar, so a later date change doesn't alter the day a
			// running load asks for.
			new Thread(new LotteryLoadTask(this, c)).start();
		}
	}

	private void updateTitle()
	{
		setTitle(DATE_FORMAT.format(calendar.getTime()));
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// The codes come from LotteryLoadTask: 1002 after a failed or empty load, and 1003 once
		// lotteries holds items.
		switch(msg.arg1)
		{
			case 1002:
				Toast.makeText(this, R.string.lottery_not_found, Toast.LENGTH_LONG).show();
				break;
			case 1003:
				showLotteryList();
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		addMenuItem(menu, 0, R.string.pick_date, R.drawable.date_picker);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			// Id 0 is the pick-date item added in onCreateOptionsMenu; the "type" and "data"
			// arguments are the ones DatePickerFragment reads.
			case 0:
				DatePickerFragment df=new DatePickerFragment();
				Bundle args=new Bundle();
				args.putString("type", "DATE_PICK");
				args.putSerializable("data", calendar);
				df.setArguments(args);
				df.show(getSupportFragmentManager());
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void showLotteryList()
	{
		// An empty list leaves the navigation and the page unchanged.
		if (lotteries.size()!=0)
		{
			// switch the action bar to list navigation over the loaded lotteries
			getSupportActionBar().setNavigationMode(1);
			ArrayAdapter arrayadapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lotteries);
			getSupportActionBar().setListNavigationCallbacks(arrayadapter, new LotteryItemClickListener(this));
			getSupportActionBar().setSelectedNavigationItem(0);
			// Opens the first item's page, to match the selection at index 0.
			webView.loadUrl(((Province)lotteries.get(0)).getUrl());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webView = new WebView( this);
		webView.getSettings().setJavaScriptEnabled(false);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		setContentView(webView); 
		calendar = Calendar.getInstance();
		new Thread(new LotteryLoadTask(this, calendar)).start();
		updateTitle();
		
	}

	@Override
	public void onDateSet(DatePicker datepicker, int i, int j, int k)
	{
		// Starts from the current time and overwrites only the date fields; j arrives zero-based,
		// so March is 2, the same scale Calendar.MONTH uses.
		Calendar c=Calendar.getInstance();
		c.set(Calendar.YEAR, i);
		c.set(Calendar.MONTH, j);
		c.set(Calendar.DATE, k);
		updateDate(c);
	}

}
