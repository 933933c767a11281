/*
 * Hosts the home screen: a view pager of content fragments with a tab indicator, and a side drawer
 * holding HomeDrawerFragment, for which this activity is the HomeActionListener. onCreate checks
 * the stored config state and app version and may show an update announcement. It then starts
 * background tasks, each given a callback object built with this activity. Choosing a paper or
 * category records its ids and title, shows a progress dialog and starts an ItemLoaderThread.
 * handleMessage then dismisses that dialog and, on code 1003, opens PaperActivity with the
 * recorded ids. Destroying the activity clears AppState and ends the process.
 */
package com.calsanex.rss.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calsanex.rss.R;
import com.calsanex.rss.listener.OnSettingsChangedListener;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.component.articlelist.PaperGridFragment;
import com.calsanex.rss.component.articlepager.TabbedPagerFragment;
import com.calsanex.rss.component.viewpagerindicator.TabPageIndicator;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.util.ConfigState;
import com.calsanex.rss.util.Preferences;
import com.calsanex.rss.util.settings.AppSettings;
import com.calsanex.rss.loader.FeedLoadTask;
import com.calsanex.rss.loader.ShortTextTask;
import com.calsanex.rss.loader.SingleItemTask;
import com.calsanex.rss.model.Article2;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Bookmark;
import com.calsanex.rss.model.FeedItem;
import com.calsanex.rss.module.home.task.HomeItemsLoader;
import com.calsanex.rss.module.home.task.ReadStateTask;
import com.calsanex.rss.module.home.task.UploadChangesTask;
import com.calsanex.rss.module.home.ui.callback.HomeActivity;
import com.calsanex.rss.module.lookup.ui.LookupActivity;
import com.calsanex.rss.module.paper.ui.DownloadPaperActivity;
import com.calsanex.rss.module.paper.ui.PaperActivity;
import com.calsanex.rss.module.setting.announcement.ui.AnnouncementDialog;
import com.calsanex.rss.module.setting.ui.SettingActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class MainFragmentActivity extends BaseActivity implements HomeActionListener, HomeActivity{
	protected static final String TAG = MainFragmentActivity.class.getSimpleName();
    /**
     * The last started task of each kind is held so that a still-running one can be cancelled when
     * loadCategoryPapers or loadPapersForLanguage starts another.
     */
    private UploadChangesTask categoryLoadTask;
    private ReadStateTask paperLoadTask;
  
    /**
     * Ids of the last chosen paper and category, passed as extras when PaperActivity opens.
     * categoryId is -1 when no single category was chosen.
     */
    private  int paperId =-1;
    private  int categoryId=-1;
    CategoryPagerAdapter pagerAdapter;
    DrawerLayout drawerLayout;
    private TabPageIndicator indicator;
    private  ViewPager viewPager;
    HomeDrawerFragment drawerFragment;
    private ViewGroup drawerContainer;    
    /**
     * Pager content fragments in page order. refreshCurrentPage indexes this list by the pager's
     * current item.
     */
    List fragments = new ArrayList() ;
    
    static{
		// On API 9 and later, the thread policy is replaced with one that permits all operations,
		// so work run on the main thread triggers no StrictMode penalties.
		if(Build.VERSION.SDK_INT>=9)
    	{
    		  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    	      StrictMode.setThreadPolicy(policy);
    	}
    }
    
    /**
     * Compares dotted numeric versions part by part from the left; for example, "1.3.0" is newer
     * than "1.2.9" at the second part. Returns false when the part counts differ, when all parts
     * are equal, or when a part is not a number.
     */
    private boolean isNewerVersion(String oldVer, String newVer)
    {
    	String[] oldVerArray = oldVer.split("\\.");
    	String[] newVerArray = newVer.split("\\.");
    	try
    	{
    		if(newVerArray.length==oldVerArray.length)
    		{
    			for(int i=0;i<oldVerArray.length;i++)
    			{
    				
    				int oldVerPart=Integer.parseInt(oldVerArray[i]);
    				int newVerPart=Integer.parseInt(newVerArray[i]);
    				
    				if(newVerPart>oldVerPart)
    					return true;
    				if(newVerPart<oldVerPart)
    					return false;
    			}
    		}
    	}
    	catch(Exception ex)
    	{
    		return false;
    	}
    	return false;
    }
    

	final void loadConfig()
	{
		FeedLoadTask configLoadTask = new FeedLoadTask();
		configLoadTask.setListener(new AnnouncementCallback(this));
		configLoadTask.execute();
	}
	
	final void loadPaperList()
	{
		
		HomeItemsLoader categoryLoadTask = new HomeItemsLoader();
		categoryLoadTask.setListener(new ProgressHideCallback(this));
		categoryLoadTask.execute();
		
	}
	
	/**
	 * Requests cancellation of a still-running upload task before replacing it with a new one. Any
	 * exception raised while starting is swallowed.
	 */
	final void loadCategoryPapers()
	{
		try
		{
			if(categoryLoadTask!=null)
			{
				if(categoryLoadTask.getStatus()==AsyncTask.Status.RUNNING)
					categoryLoadTask.cancel(true);
			}
			
			categoryLoadTask = new UploadChangesTask();
			categoryLoadTask.setListener(new StateChangeListener(this));
			categoryLoadTask.execute();
			
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Refreshes the visible page only if its fragment is a PageFragment. Positions outside the
	 * fragments list are ignored.
	 */
	final void refreshCurrentPage()
	{
		if(viewPager!=null)
		{
			int position=viewPager.getCurrentItem();
			if(position>=0 && position<fragments.size())
			{
				Fragment fragment = (Fragment) fragments.get(position);
				if(fragment instanceof PageFragment)
				{
					PageFragment pageFragment = (PageFragment)fragment;
					pageFragment.refresh();
				}
			}
		}
	}
	
	private void loadUserSettings()
	{
		ShortTextTask userSettingTask = new ShortTextTask();
		userSettingTask.setListener(new CategoryChangeCallback(this));
		userSettingTask.execute();
	}

	/**
	 * Adds a new HomeDrawerFragment into the drawer container. This activity is set as its
	 * listener before the transaction commits, so the drawer's buttons already have a target when
	 * its view is built.
	 */
	final void setupDrawer()
	{
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START); // drop shadow
		drawerLayout.setDrawerListener(new DrawerStateListener(this));
		drawerContainer = (ViewGroup) findViewById(R.id.drawer_gallery);
		drawerFragment = new HomeDrawerFragment();
		drawerFragment.setListener(this);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.drawer_gallery, drawerFragment);
		fragmentTransaction.commit();
	}
	
	/**
	 * Large screens get a TabbedPagerFragment as the first page and other screens a
	 * PaperGridFragment. refreshHomeFragment casts page 0 on the same condition, so the two must
	 * stay in agreement.
	 */
	final void setupViewPager()
	{
		Fragment homeFragment = null;
		if(CoreApp.isLargeScreen())
			homeFragment = new TabbedPagerFragment();
		else
			homeFragment = new  PaperGridFragment();
		
		fragments.add(homeFragment);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new CategoryPagerAdapter(this,getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new PageChangeListener(this));
		pagerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Like loadCategoryPapers, this cancels a running read-state task before starting a new one
	 * with the category index URL. Failures are only printed.
	 */
	private void loadPapersForLanguage()
	{
		try
		{
			if(paperLoadTask!=null )
			{
				if(paperLoadTask.getStatus()==AsyncTask.Status.RUNNING)
					paperLoadTask.cancel(true);
			}
			
			String paperIndexLink = CoreApp.getUrls().getCategoryIndexVersionUrl();
			paperLoadTask = new ReadStateTask();
			paperLoadTask.setListener(new ReloadListener(this));
			paperLoadTask.execute(paperIndexLink);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	final void refreshHomeFragment()
	{
		if(CoreApp.isLargeScreen())
		{
			PageFragment homeFragment = (PageFragment) pagerAdapter.getItem(0);
			homeFragment.refresh();
		}
		else
		{
			PaperGridFragment homeFragment = (PaperGridFragment) pagerAdapter.getItem(0);
			homeFragment.refreshGrid();
		}
	}
	
	/**
	 * The dialog shown by onCategorySelected or onPaperSelected is dismissed on every message.
	 * Code 1003 opens PaperActivity with the recorded paper id, name and category id, code 1002
	 * shows the config error, and the message is then passed to the base class.
	 */
	@Override
	public void handleMessage(Message msg) {
		dismissDialogFragment("DOWNLOAD_CATEGORY");
		switch(msg.arg1)
		{
			case 1003:
				Intent intent = new Intent (this,PaperActivity.class);
				System.gc();
				AppState.primarySlot=false;
				intent.putExtra("PaperID",paperId);
				intent.putExtra("PaperName",AppState.currentUrl);
				intent.putExtra("CategoryID",categoryId);
				startActivity(intent);
				break;
		case 1002:
			Toast.makeText(this, getString(R.string.read_config_error), Toast.LENGTH_LONG).show();
				
		}
		super.handleMessage(msg);
	}

	/**
	 * When state is true, categoryId is reset to -1; otherwise the article's position becomes the
	 * category id later sent as CategoryID. The article's summary becomes the current title.
	 */
	@Override
	public void onCategorySelected(Article2 article, boolean state)
	{
		paperId= article.getId();
		AppState.currentUrl = article.getSummary();
		if(state)
			categoryId=-1;
		else
			categoryId = article.getPosition();
		showDialogFragment(MessageDialogFragment.class,"DOWNLOAD_CATEGORY");
		ItemLoaderThread thread = new ItemLoaderThread(this, paperId);
		thread.start();
	}

	/**
	 * Opening a bookmark always clears the category id, so PaperActivity receives -1 for it.
	 */
	@Override
	public void onPaperSelected(Bookmark bookmark) {
		categoryId=-1;
		paperId= bookmark.getId();
		AppState.currentUrl = bookmark.getName();
		showDialogFragment(MessageDialogFragment.class,"DOWNLOAD_CATEGORY");
		ItemLoaderThread thread = new ItemLoaderThread(this, paperId);
		thread.start();
	}
	
	@Override
	public void openSettings() {
		// Request code 2 makes onActivityResult notify every pager fragment of changed settings
		// when this screen returns.
		Intent intent = new Intent(this,SettingActivity.class);
		intent.putExtra(DownloadPaperActivity.ARG_MODE,  1);
		startActivityForResult(intent, 2);
	}

	@Override
	public void openDownloads() {
		Intent intent = new Intent(this,DownloadPaperActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void openLookup() {
		Intent intent = new Intent(this,LookupActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Called after favorites are synced or cleared from the drawer. Page 0 is refreshed only when
	 * it is the visible page, and then the drawer container closes.
	 */
	@Override
	public void closeDrawer() {
		if(viewPager.getCurrentItem()==0)
		  pagerAdapter.refreshFragment(0);
		drawerLayout.closeDrawer(drawerContainer);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every entry in fragments must implement OnSettingsChangedListener, or this cast throws.
		if (requestCode == 2) 
			for(Object fragment : fragments)
			{
				((OnSettingsChangedListener)fragment).onSettingsChanged();
			}
	}
	
	/**
	 * Only large screens refresh the current page here; other screens are locked to portrait in
	 * onCreate.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		if(CoreApp.isLargeScreen())
			((PageFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		CoreApp.getPaths().createDirectories();
		if(!CoreApp.isLargeScreen())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// After a config read error only a toast is shown, and none of the loads below start.
		if(Preferences.getConfigState()==ConfigState.ReadConfigException)
		{
			Toast.makeText(this, getString(R.string.read_config_error), Toast.LENGTH_LONG)
					.show();
		}
		else
		{
			// version stays empty if the package lookup fails, which skips the upgrade handling
			// below.
			String version="";
			try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					version = pInfo.versionName;
			} catch (Exception e) 
			{
				
			}
			
			// When the installed version is newer than the stored one, the stored version is
			// updated, settings are reset and the news and image caches are wiped. A version that
			// differs without being newer leaves everything as it is.
			if(version.length()>0 && !AppSettings.getVersion().equals(version))
			{
				if(isNewerVersion(AppSettings.getVersion(),version))
				{
					AppSettings.setVersion(version);
					AppSettings.reset();
					CoreApp.getPaths().clearNewsCache();
					CoreApp.getPaths().createDirectories();
					AppState.imageLoader.clearMemoryCache();
					AppState.imageLoader.clearDiskCache();
				}
			}
			
			// When the installed version is newer than the advertised latest, the stored latest is
			// raised to it. Otherwise an update announcement dialog is built and shown.
			if(AppSettings.isUpdateAvailable())
			{
				
				if(isNewerVersion(AppSettings.getLatestVersion(), version))
				{
					AppSettings.setLatestVersion(version);
				}
				else
				{
					 FeedItem feedItem = new FeedItem();
					 feedItem.setTitle(getString(R.string.app_name));
					 feedItem.setRead(false);
					 feedItem.setDescription(String.format(getString(R.string.message_update_app), AppSettings.getLatestVersion()));
					 feedItem.setFlagged(false);
					 feedItem.setPubDate((Date)null);
					 feedItem.setDownloaded(true);
					 feedItem.setLink(getString(R.string.title_update_app));
					 feedItem.setEnclosure(getString(R.string.app_uri));
					 
					 Bundle args = new Bundle();
					 args.putSerializable("data", feedItem);
					 args.putString("type", "ANNOUNCEMENT");
					 args.putInt("ACTION", 1001);
					 args.putString("VERB", getString(R.string.verb_update_app));
					 AnnouncementDialog announcementDialog =  new AnnouncementDialog();
					 announcementDialog.setArguments(args);
					 announcementDialog.show(getSupportFragmentManager());
				}
			}
			
		
			AppState.currentUrl = getString(R.string.app_name);
			AppState.currentPath = getString(R.string.favorite);
			
			loadUserSettings();
			SingleItemTask task = new SingleItemTask(AppSettings.getClientId(),Build.VERSION.SDK_INT);
			task.setListener(new HomeLoadCallback(this));
			task.execute();		
		}
	}

	
	/**
	 * Clears shared AppState, printing any failure, then kills the app's own process, so static
	 * state does not carry over to the next launch.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		try
		{
			AppState.clearAll();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * When resumeRefresh is set, onResume reloads both task chains, or finishes the activity if
	 * there are no pages.
	 */
	boolean resumeRefresh = false;
	boolean firstLaunch = true;
	
	@Override
	protected void onResume() {
		super.onResume();
		
			if(resumeRefresh)
			{
				AppState.currentUrl = getString(R.string.app_name);
				if(fragments==null || fragments.size()==0)
					finish();
				else
				{
					loadPapersForLanguage();
					loadCategoryPapers();
				}
			}
		
		
	}
}
