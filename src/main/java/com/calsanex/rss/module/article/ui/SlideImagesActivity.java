/*
 * Full-screen pager over an article's images. The image count and article uuid come from the
 * intent, and one ImageFragment per image is added to the pager. An ArticleImageTask for the uuid
 * reports to SlideImagesLoadCallback, which is given the adapter. The title shows the 1-based page
 * and the total, and the save action asks the current page's fragment to save its image.
 */
package com.calsanex.rss.module.article.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calsanex.rss.R;
import com.calsanex.rss.coreapp.activity.BaseActivity;
import com.calsanex.rss.loader.ArticleImageTask;

public class SlideImagesActivity extends BaseActivity {
    private ViewPager viewPager;
    private int imageCount = 1;

    void showPageTitle(int position) {
        // Positions are 0-based, so page 0 of 5 reads 1/5.
        setTitle(String.format("%d/%d", position + 1, imageCount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Need add save button.
        menu.add(0, 0, 0, R.string.save).setIcon(android.R.drawable.ic_menu_save).setShowAsAction(2);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 0:
            // Save current image
            SlideImagesAdapter adapter = (SlideImagesAdapter) viewPager.getAdapter();
            ImageFragment current = (ImageFragment) adapter.getItem(viewPager.getCurrentItem());
            current.saveImage();
            return true;            
        default:
            break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate and setContentView, because
        // features must be requested before content is added.
        requestWindowFeature(9L);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_images);
        // Colour 0 is fully transparent, so the images show through the action bar.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0));

        imageCount = getIntent().getIntExtra("ARGS_NUMBER_IMAGE", 0);
        String uuid = getIntent().getStringExtra("args_article_uuid");
        // Without images or a uuid the pager gets no adapter and no load starts.
        if (imageCount == 0 || TextUtils.isEmpty(uuid)) {
            return;
        }
        // Prepare pager
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        SlideImagesAdapter adapter = new SlideImagesAdapter(getSupportFragmentManager());
        // Add list fragments

        for (int i = 0; i < imageCount; i++) {
            adapter.addFragment(ImageFragment.newInstance(i, ""));
        }

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new SlideImagesPageListener(this));

        // Prepare link load
        ArticleImageTask task = new ArticleImageTask(uuid);
        task.setListener(new SlideImagesLoadCallback(this, adapter));
        task.execute(new Void[]{null});

        showPageTitle(0);
    }
}
