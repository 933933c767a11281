/*
 * Checks how a start compares the stored "version" and the stored "latestVersion" with what the
 * app and server report. startWith writes both values into the "settings" shared preferences and
 * rereads them with Preferences.load, then starts home. notice() returns the description of the
 * announcement dialog. The tests cover a newer announced version, an older one, versions with
 * different numbers of parts, and a stored version older than the installed one.
 */
package com.calsanex.rss.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.calsanex.rss.Waiting;
import com.calsanex.rss.model.FeedItem;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;
import com.calsanex.rss.util.Preferences;
import com.calsanex.rss.util.settings.AppSettings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * What a start does with the version the server announced before and the one last started.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startOnce();
    }

    /** Starts the app with these settings stored, as a new process reads them. */
    private static MainFragmentActivity startWith(String version, String latestVersion) {
        Context app = RuntimeEnvironment.getApplication();
        // fontSize is set to 150 so that a settings reset is visible: it stays 150 without a reset
        // and returns to 100 with one.
        app.getSharedPreferences("settings", 0).edit().putString("version", version)
                .putString("latestVersion", latestVersion).putInt("fontSize", 150).commit();
        // Preferences.load rereads the values just committed, so the start sees them as a new
        // process would.
        Preferences.load(app);
        return Waiting.startHome();
    }

    private static String notice(MainFragmentActivity home) {
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ANNOUNCEMENT");
        return ((FeedItem) dialog.getArguments().getSerializable("data")).getDescription();
    }

    @Test
    public void aNewerAnnouncedVersionIsOffered() {
        // An announced 1.1 above the stored 1.0 makes the dialog offer the new version, and no
        // reset occurs, so the font size stays 150.
        assertEquals("Version 1.1 of the app is available.", notice(startWith("1.0", "1.1")));
        assertEquals(150, AppSettings.getFontSize());
    }

    @Test
    public void anOlderAnnouncedVersionGivesWayToTheInstalledOne() {
        // With an announced 0.9 below the stored 1.0, the dialog shows the ordinary announcement
        // instead. latestVersion ends up as the 1.1 the server announces.
        MainFragmentActivity home = startWith("1.0", "0.9");
        assertEquals("Maintenance on Sunday", ((FeedItem) ((DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("ANNOUNCEMENT")).getArguments().getSerializable("data")).getLink());
        assertEquals("1.1", AppSettings.getLatestVersion());
    }

    @Test
    public void versionsOfAnotherLengthDoNotCompare() {
        // "1.0.1" has three parts against the two of "1.0", and the start still offers it as new.
        assertEquals("Version 1.0.1 of the app is available.", notice(startWith("1.0", "1.0.1")));
    }

    @Test
    public void aNewerInstalledVersionResetsTheSettingsOnce() {
        // A stored version of 0.9 resets the settings, so the font size returns to 100. The
        // installed "1.0" is then written back, so the next start finds them equal and does not
        // reset again.
        startWith("0.9", "");
        assertEquals(100, AppSettings.getFontSize());
        assertEquals("1.0", RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getString("version", ""));
    }
}
