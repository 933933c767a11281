/*
 * An Application subclass that, on creation, stores itself as the static instance, builds the
 * server URL and storage path providers, loads preferences and initializes the shared image
 * loader. Static getters then expose those providers.
 */
package com.calsanex.rss.coreapp;

import android.app.Application;

import com.calsanex.rss.provider.PathProvider;
import com.calsanex.rss.provider.UrlProvider;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.util.Preferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CoreApp extends Application {
	
	private static CoreApp instance;
	private UrlProvider urls;
	private PathProvider paths;

  public static CoreApp getInstance() {
    // Before onCreate has set the instance, each call returns a new unregistered CoreApp rather
    // than null.
    if (instance == null) {
      return new CoreApp();
    }
    return instance;
  }

  public static boolean isLargeScreen() {
    // Uses the diagonal in inches from StoragePaths; 6 inches or more counts as large. Like
    // getUrls and getPaths, this is valid only after onCreate.
    return getPaths().getScreenDiagonal() >= 6;
  }
  
  public static UrlProvider getUrls() {
    return instance.urls;
  }
  
  public static PathProvider getPaths() {
    return instance.paths;
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    urls = new ServerUrls();
    paths = new StoragePaths(this);    
    Preferences.load(this);
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    AppState.imageLoader = ImageLoader.getInstance();
    
    // On large screens, the stored width becomes the longer side and the height the shorter.
    if (isLargeScreen()) {
      getPaths().orderDimensions();
    }
  }
  
}
