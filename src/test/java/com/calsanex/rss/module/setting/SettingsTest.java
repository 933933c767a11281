/*
 * Checks the settings screen opened from the home drawer. It covers the two switch rows and what
 * they change in preferences, colours and the home list, the announcements list and its dialogs,
 * and the delete-data row with its confirmation. openSettings builds the screen from the intent
 * that the drawer's settings button started. row builds a fresh view for a list position so that
 * its checkbox or text can be reached. StandInServer.startOnce is called before the class.
 */
package com.calsanex.rss.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.component.page.PageFragment;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;
import com.calsanex.rss.module.setting.announcement.ui.AnnouncementActivity;
import com.calsanex.rss.module.setting.ui.SettingActivity;
import com.calsanex.rss.util.settings.AppSettings;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startOnce();
    }

    private static SettingActivity openSettings(MainFragmentActivity home) {
        Waiting.openDrawer(home.findViewById(R.id.drawer_layout));
        home.findViewById(R.id.btnSettings).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Each call builds a new row view with no view to recycle. The asserts after the checkbox
     * clicks show that clicking such a view still changes the stored setting.
     */
    private static View row(SettingActivity settings, int place) {
        ListView rows = (ListView) settings.findViewById(R.id.listview);
        return rows.getAdapter().getView(place, null, rows);
    }

    @Test
    public void theSwitchesAreSavedAndObeyed() {
        MainFragmentActivity home = Waiting.startHome();
        SettingActivity settings = openSettings(home);
        // These tests use five rows: rows 0 and 1 hold checkboxes, row 2 opens announcements and
        // row 4 deletes data. DiscussionTest uses row 3.
        assertEquals(5, ((ListView) settings.findViewById(R.id.listview)).getCount());
        assertEquals("Download thumbnails", ((TextView) row(settings, 0).findViewById(R.id.text)).getText().toString());
        ((CheckBox) row(settings, 0).findViewById(R.id.checkbox)).performClick();
        ((CheckBox) row(settings, 1).findViewById(R.id.checkbox)).performClick();
        // getBoolean is given true as its default, so a key that was never written would fail
        // these asserts; the clicks must have stored false. With the light theme off, the
        // background colour is #1E1E1E.
        assertFalse(settings.getSharedPreferences("settings", 0).getBoolean("downloadThumb", true));
        assertFalse(settings.getSharedPreferences("settings", 0).getBoolean("lightTheme", true));
        assertEquals("#1E1E1E", AppSettings.getBackgroundColor());

        // The home screen is handed a result for a SettingActivity intent with request code 0.
        // Only after that is the top stories page, pager item 1, shown and read.
        shadowOf(home).receiveResult(new Intent(home, SettingActivity.class), 0, null);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        PageFragment topStories = (PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        pager.setCurrentItem(1);
        Waiting.until(() -> topStories.adapter != null && ((BaseAdapter) topStories.adapter).getCount() > 1);
        View article = ((BaseAdapter) topStories.adapter).getView(0, null, pager);
        // With thumbnails switched off, the first article's photo view is GONE.
        assertEquals(View.GONE, article.findViewById(R.id.photo).getVisibility());
    }

    @Test
    public void theAnnouncementsAreListedAndOpened() {
        MainFragmentActivity home = Waiting.startHome();
        SettingActivity settings = openSettings(home);
        ((ListView) settings.findViewById(R.id.listview)).performItemClick(row(settings, 2), 2, 0);
        // Row 2 starts AnnouncementActivity, which is built from the intent that the click
        // started.
        AnnouncementActivity announcements = Robolectric.buildActivity(AnnouncementActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = (ListView) announcements.findViewById(R.id.listview);
        assertEquals(3, list.getCount());

        list.performItemClick(null, 1, 0);
        Waiting.settle(0);
        // Announcement 1 offers Report. Pressing it starts an activity whose intent carries
        // another intent in EXTRA_INTENT, as Intent.createChooser does. That inner intent holds
        // the subject, and a text made of the message, a CRLF and an address.
        AlertDialog bugs = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Report", bugs.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        bugs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiting.settle(0);
        Intent send = shadowOf(announcements).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Tell us about bugs", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Write to us when something does not work.\r\nbugs@news-backend.example", send.getStringExtra(Intent.EXTRA_TEXT));

        list.performItemClick(null, 2, 0);
        Waiting.settle(0);
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        // Announcement 2 offers Open. Pressing it starts an activity whose data string is the
        // announcement's page address.
        assertEquals("Open", welcome.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiting.settle(0);
        assertEquals("http://content.example/notice.html", shadowOf(announcements).getNextStartedActivity().getDataString());

        // Announcement 0 offers only OK.
        list.performItemClick(null, 0, 0);
        Waiting.settle(0);
        assertEquals("OK", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void deletingDataClearsTheCachedNewsOnlyWhenConfirmed() {
        MainFragmentActivity home = Waiting.startHome();
        // getCategoryFile(9999) is used only for its parent, the folder that holds the category
        // files.
        File categories = new File(CoreApp.getPaths().getCategoryFile(9999)).getParentFile();
        File papers = new File(CoreApp.getPaths().getPaperFile());
        // The paper file exists once the home screen has started, before any deleting.
        assertTrue(papers.exists());
        SettingActivity settings = openSettings(home);
        ListView rows = (ListView) settings.findViewById(R.id.listview);

        // Row 4 asks for confirmation first. Pressing the negative button leaves the paper file in
        // place.
        rows.performItemClick(row(settings, 4), 4, 0);
        Waiting.settle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waiting.settle(0);
        assertTrue(papers.exists());

        rows.performItemClick(row(settings, 4), 4, 0);
        Waiting.settle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiting.settle(0);
        // After the positive button, the paper file is gone but the category folder is still a
        // directory. The success toast is shown and no PROGRESS fragment remains.
        assertFalse(papers.exists());
        assertTrue(categories.isDirectory());
        assertEquals(settings.getString(R.string.setting_success_delete_data), ShadowToast.getTextOfLatestToast());
        assertEquals(null, settings.getSupportFragmentManager().findFragmentByTag("PROGRESS"));
    }
}
