/*
 * Drives the lookup screen into its television and lottery screens and checks what they show. Each
 * test opens its screen through open, then reads lists, dialogs found by their fragment tags, the
 * WebView's last loaded address and the latest toast. StandInServer.startOnce is called once
 * before the class's tests.
 */
package com.calsanex.rss.module.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.module.lookup.lottery.ui.LotteryActivity;
import com.calsanex.rss.module.lookup.tv.ui.TelevisionActivity;
import com.calsanex.rss.module.lookup.ui.LookupActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TvAndLotteryTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startOnce();
    }

    /**
     * Row is a position in the lookup list: these tests use 2 for TelevisionActivity and 0 for
     * LotteryActivity. The click has to come first, because getNextStartedActivity returns the
     * intent that click started. buildActivity with that intent gives the new screen the same
     * extras, and setup runs it through create, start and resume.
     */
    private static <T extends android.app.Activity> T open(int row, Class<T> screen) {
        LookupActivity lookups = CinemaTest.lookups();
        ((ListView) lookups.findViewById(R.id.listview)).performItemClick(null, row, 0);
        return Robolectric.buildActivity(screen, shadowOf(lookups).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theChannelsAndAChannelsProgrammesAreListed() {
        TelevisionActivity tv = open(2, TelevisionActivity.class);
        ListView channels = (ListView) tv.findViewById(R.id.listview);
        // Three channels are expected. The count is awaited before the first one is read, and the
        // progress bar must be gone by then.
        Waiting.until(() -> channels.getCount() == 3);
        assertEquals("Channel Three", channels.getItemAtPosition(0).toString());
        assertEquals(View.GONE, tv.findViewById(R.id.progress_bar).getVisibility());

        // Clicking the first channel, Channel Three, shows a dialog fragment tagged SCHEDULE,
        // which is looked up only after Waiting.settle(0).
        channels.performItemClick(null, 0, 0);
        Waiting.settle(0);
        Dialog schedule = ((DialogFragment) tv.getSupportFragmentManager().findFragmentByTag("SCHEDULE")).getDialog();
        Waiting.until(() -> CinemaTest.texts(schedule.getWindow().getDecorView()).contains("Harbour lives"));
        // The programmes' times, titles and descriptions are expected to be run together in one
        // text, in time order.
        assertTrue(CinemaTest.texts(schedule.getWindow().getDecorView()).contains(
                "18:00 Evening news The day in ten minutes. 18:30 Quiz night Families answer questions. 20:05 Harbour lives"));
    }

    /** Picks a day in the date picker, this many days from today. */
    private static Calendar pick(LotteryActivity lottery, int days) {
        // Menu item 0 shows the date dialog tagged DATE_PICK.
        shadowOf(lottery).clickMenuItem(0);
        Waiting.settle(0);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) lottery.getSupportFragmentManager().findFragmentByTag("DATE_PICK")).getDialog();
        // The day is today moved by days, so -1 is yesterday and 1 is tomorrow. Calendar.add rolls
        // across month and year ends, and updateDate takes the 0-based month just as Calendar
        // gives it.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        // Pressing the positive button applies the date. The Calendar is returned so that the
        // caller formats the same day it chose.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiting.settle(0);
        return day;
    }

    @Test
    public void theResultsOfTwoDaysAndOfADayWithoutAny() {
        LotteryActivity lottery = open(0, LotteryActivity.class);
        WebView page = Waiting.first(lottery.getWindow().getDecorView(), WebView.class);
        // The Date parameter has no separators: the fifth of March gives 0503 followed by the
        // four-digit year.
        String today = new SimpleDateFormat("ddMMyyyy").format(Calendar.getInstance().getTime());
        Waiting.until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://news-backend.example/lottery.ashx?Province=NP&Date=" + today, shadowOf(page).getLastLoadedUrl());
        // There are three province items. The first load uses NP, and selecting item 2 switches
        // the address to CP while keeping today's date.
        assertEquals(3, lottery.getSupportActionBar().getNavigationItemCount());
        lottery.getSupportActionBar().setSelectedNavigationItem(2);
        Waiting.settle(0);
        assertEquals("http://news-backend.example/lottery.ashx?Province=CP&Date=" + today, shadowOf(page).getLastLoadedUrl());

        Calendar yesterday = pick(lottery, -1);
        // Picking yesterday sets the title to that day as dd/MM/yyyy. It also loads that day's
        // address, which carries NP rather than the CP chosen before.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()), lottery.getTitle().toString());
        String day = new SimpleDateFormat("ddMMyyyy").format(yesterday.getTime());
        Waiting.until(() -> shadowOf(page).getLastLoadedUrl().endsWith(day));
        assertEquals("http://news-backend.example/lottery.ashx?Province=NP&Date=" + day, shadowOf(page).getLastLoadedUrl());

        // A day after today is expected to have no results: the lottery_not_found toast appears,
        // and the three province items are still in the action bar.
        pick(lottery, 1);
        Waiting.until(() -> lottery.getString(R.string.lottery_not_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, lottery.getSupportActionBar().getNavigationItemCount());
    }
}
