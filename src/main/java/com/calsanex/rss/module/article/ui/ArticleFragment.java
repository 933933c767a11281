/*
 * Shows one article in a WebView. The key and link come from saved state in onCreateView and are
 * replaced by fragment arguments in onStart. onStart loads the HTML through HtmlLoader, using the
 * cache path for the key, once per created view. Text size follows AppSettings through text zoom
 * or the older TextSize levels. On stop any pending load for the key is cancelled through
 * PendingLoads, and saving state without a key and link finishes the host activity.
 */
package com.calsanex.rss.module.article.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.HtmlLoader;
import com.calsanex.rss.module.article.loader.PendingLoads;
import com.calsanex.rss.module.article.loader.VideoBridge;
import com.calsanex.rss.util.ImageDefaults;
import com.calsanex.rss.util.settings.AppSettings;

public class ArticleFragment extends Fragment {
    /**
     * Cache key, stored under "position" in both arguments and saved state.
     */
    private String articleKey = "";
    private String link = "";
    private boolean needsReload;
    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            articleKey = savedInstanceState.getString("position");
            link = savedInstanceState.getString("link");
        }

        // Each new view starts empty, so the next onStart must load into it.
        needsReload = true;

        webView = (WebView) getActivity().getLayoutInflater().inflate(R.layout.fragment_article_item, null);
        // Add webviewclient
        webView.setWebViewClient(new ArticleWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Before API 17 page script could reach any public method of the bridge by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new VideoBridge(getActivity()), "JavaScriptInterface");
        }

        // Text zoom takes the percentage directly; otherwise it is mapped to a TextSize level.
        if (ImageDefaults.textZoomSupported) {
            webView.getSettings().setTextZoom(AppSettings.getFontSize());
        } else {
            webView.getSettings().setTextSize(toWebTextSize(AppSettings.getFontSize()));
        }

        return webView;
    }

    @SuppressLint("NewApi")
    public void refreshTextSize() {
        if (ImageDefaults.textZoomSupported) {
            webView.getSettings().setTextZoom(AppSettings.getFontSize());
        } else {
            webView.getSettings().setTextSize(toWebTextSize(AppSettings.getFontSize()));
        }
    }

    /**
     * Only 50, 75, 100 and 150 have their own levels; any other value, e.g. 125 or 200, gives
     * LARGEST.
     */
    public WebSettings.TextSize toWebTextSize(int fontSize) {
        WebSettings.TextSize textSize = WebSettings.TextSize.LARGEST;
        switch (fontSize) {
        case 50:
            textSize = WebSettings.TextSize.SMALLEST;
            break;
        case 75:
            textSize = WebSettings.TextSize.SMALLER;
            break;
        case 100:
            textSize = WebSettings.TextSize.NORMAL;
            break;
        case 150:
            textSize = WebSettings.TextSize.LARGER;
            break;
        default:
            break;
        }
        return textSize;
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle args = getArguments();
        if (null != args) {
            articleKey = args.getString("position");
            link = args.getString("link");
        }

        // Skips an empty key, and needsReload keeps a restart of the same view from loading again.
        if (articleKey.length() > 0 && needsReload) {
            String fPath = CoreApp.getPaths().getArticleFileByKey(articleKey);
            HtmlLoader.loadHtml(articleKey, link, fPath, webView);
            needsReload = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (articleKey != null && articleKey.length() > 0 && link != null && link.length() > 0) {
            outState.putString("position", articleKey);
            outState.putString("link", link);
        } else {
            // Without a key and link onStart could not load anything after a rebuild, so the
            // activity is closed instead.
            this.getActivity().finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a download still running for this article once the fragment is no longer visible.
        PendingLoads.cancelPending(articleKey);
    }
}
