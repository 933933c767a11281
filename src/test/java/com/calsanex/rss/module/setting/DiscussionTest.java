/*
 * Checks the discussion part of Settings: the thread list in the DISCUSSION dialog, a thread's
 * comments tab, loading older comments, and the send dialog's checks and outcomes. threads walks
 * from the home drawer to Settings and opens the dialog. It hands the Settings activity back
 * through a one-element array, so that open can take the intent that a clicked thread starts.
 * comments and row read views back out of the pager page and the list adapters, and
 * StandInServer.startOnce is called before the class.
 */
package com.calsanex.rss.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calsanex.rss.R;
import com.calsanex.rss.Waiting;
import com.calsanex.rss.module.home.ui.MainFragmentActivity;
import com.calsanex.rss.module.setting.thread.model.ThreadDetail;
import com.calsanex.rss.module.setting.thread.ui.ThreadActivity;
import com.calsanex.rss.module.setting.ui.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DiscussionTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startOnce();
    }

    /** The thread list that Settings > Discussion shows. */
    private static ListView threads(SettingActivity[] settingsOut) {
        MainFragmentActivity home = Waiting.startHome();
        Waiting.openDrawer(home.findViewById(R.id.drawer_layout));
        home.findViewById(R.id.btnSettings).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The method already returns the list, so the Settings activity goes out through
        // settingsOut[0]. open needs it for getNextStartedActivity.
        settingsOut[0] = settings;
        ListView rows = (ListView) settings.findViewById(R.id.listview);
        // Row 3 of the settings list shows the dialog fragment tagged DISCUSSION.
        rows.performItemClick(null, 3, 0);
        Waiting.settle(0);
        Dialog picker = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DISCUSSION")).getDialog();
        Waiting.until(() -> Waiting.first(picker.getWindow().getDecorView(), ListView.class) != null);
        return Waiting.first(picker.getWindow().getDecorView(), ListView.class);
    }

    /** Opens the thread at this place of the list, on its comments tab once they have loaded. */
    private static ThreadActivity open(int place) {
        SettingActivity[] settings = new SettingActivity[1];
        ListView list = threads(settings);
        list.performItemClick(null, place, 0);
        // The thread screen's intent is read from the Settings activity, since that activity
        // started it when the thread row was clicked.
        ThreadActivity thread = Robolectric.buildActivity(ThreadActivity.class, shadowOf(settings[0]).getNextStartedActivity()).setup().get();
        ((ViewPager) thread.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The pager is moved to page 1, the comments. The thread is returned only once that page's
        // list has rows, so callers can read them at once.
        Waiting.until(() -> comments(thread) != null && comments(thread).getCount() > 0);
        return thread;
    }

    /**
     * The fragment that getItem(1) returns has no view until it has been created. In that case
     * null is returned, and open's condition stays false.
     */
    private static ListView comments(ThreadActivity thread) {
        View page = ((FragmentPagerAdapter) ((ViewPager) thread.findViewById(R.id.viewpager)).getAdapter()).getItem(1).getView();
        return page == null ? null : Waiting.first(page, ListView.class);
    }

    /**
     * Builds a fresh row view for this position through the adapter, with no view to recycle, and
     * returns the text of the TextView with this id.
     */
    private static String row(ListView list, int place, int id) {
        return ((TextView) list.getAdapter().getView(place, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void theThreadsAreListedWithTheirState() {
        ListView list = threads(new SettingActivity[1]);
        // There are three threads, one in each state. Row 0 is open with three comments, row 1 is
        // closed and row 2 has expired. aRefusedPostKeepsTheDialog posts to row 1.
        assertEquals(3, list.getCount());
        assertEquals("Ideas for the next version", row(list, 0, R.id.content));
        assertEquals("team@news-backend.example", row(list, 0, R.id.email));
        assertEquals("3", row(list, 0, R.id.comment_count));
        assertEquals("Open", row(list, 0, R.id.open_status));
        assertEquals("Closed", row(list, 1, R.id.open_status));
        assertEquals("Expired", row(list, 2, R.id.open_status));
    }

    @Test
    public void aThreadShowsItsContentAndItsCommentsInStepWithTheTabs() {
        ThreadActivity thread = open(0);
        // The action bar's tabs follow the pager. After open moved the pager to page 1, tab 1 is
        // selected, and selecting tab 0 below moves the pager back to page 0.
        assertEquals(1, thread.getSupportActionBar().getSelectedNavigationIndex());
        ListView list = comments(thread);
        // Six rows are expected. addMoreAppendsTheOlderComments clicks position 5 as a Button, so
        // these are five comments followed by the load-more button.
        assertEquals(6, list.getCount());
        assertEquals("Sync", row(list, 0, R.id.title));
        assertEquals("Gus", row(list, 0, R.id.lbUserName));
        assertEquals("gus@example.org", row(list, 0, R.id.lbEmail));
        assertEquals("Keep favourites on all my phones.", row(list, 0, R.id.shortContent));

        // Clicking a comment shows its full text as an alert dialog's message.
        list.performItemClick(null, 0, 0);
        Waiting.settle(0);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Keep favourites on all my phones.", shadowOf(shown).getMessage().toString());

        thread.getSupportActionBar().setSelectedNavigationItem(0);
        assertEquals(0, ((ViewPager) thread.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** On a screen tall enough to show every row, so that the list recycles the button's row too. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void addMoreAppendsTheOlderComments() {
        ThreadActivity thread = open(0);
        ListView list = comments(thread);
        ((Button) list.getAdapter().getView(5, null, list)).performClick();
        // Clicking the button at position 5 brings two older comments. The list grows from 6 rows
        // to 8, and the button moves from position 5 to 7.
        Waiting.until(() -> list.getCount() == 8);
        // Row 0 keeps Sync and position 5, where the button was, now holds Bigger text, so the
        // older comments are appended after the existing ones.
        assertEquals("Sync", ((ThreadDetail) list.getItemAtPosition(0)).getImageUrl());
        assertEquals("Bigger text", ((ThreadDetail) list.getItemAtPosition(5)).getImageUrl());
        // After settling, all eight rows are children of the list, and only row 7 is a Button. If
        // a recycled button row shows up as a comment, or the reverse, the assert fails with that
        // row's number in its message.
        Waiting.settle(100);
        assertEquals(8, list.getChildCount());
        for (int row = 0; row < 8; row++) {
            assertEquals("row " + row, row == 7, list.getChildAt(row) instanceof Button);
        }

        // Menu item 1 brings the list back to six rows.
        shadowOf(thread).clickMenuItem(1);
        Waiting.until(() -> list.getCount() == 6);
    }

    /** Fills the send dialog and presses Send. */
    private static Dialog send(ThreadActivity thread, String email, String name, String comment) {
        shadowOf(thread).clickMenuItem(0);
        Waiting.settle(0);
        Dialog dialog = ((DialogFragment) thread.getSupportFragmentManager().findFragmentByTag("SEND")).getDialog();
        // The form is the LinearLayout that holds the first EditText, and its children are taken
        // by position. 0 gets fixed text, 1 the comment, 2 the name, 3 the e-mail, 4 is the error
        // text and 5 is pressed as Send. Reordering that layout breaks these indexes.
        LinearLayout form = (LinearLayout) Waiting.first(dialog.getWindow().getDecorView(), EditText.class).getParent();
        ((EditText) form.getChildAt(0)).setText("From a test");
        ((EditText) form.getChildAt(1)).setText(comment);
        ((EditText) form.getChildAt(2)).setText(name);
        ((EditText) form.getChildAt(3)).setText(email);
        form.getChildAt(5).performClick();
        // The dialog is returned without waiting. Callers then wait for it to close or for an
        // error to show.
        return dialog;
    }

    private static String error(Dialog dialog) {
        LinearLayout form = (LinearLayout) Waiting.first(dialog.getWindow().getDecorView(), EditText.class).getParent();
        // The error is child 4 of the same form. Null is returned unless that view is VISIBLE, so
        // an invisible or gone error reads as no error.
        return form.getChildAt(4).getVisibility() == View.VISIBLE ? ((TextView) form.getChildAt(4)).getText().toString() : null;
    }

    @Test
    public void aPostedCommentComesBackInTheList() {
        ThreadActivity thread = open(0);
        Dialog dialog = send(thread, "ivy@example.org", "Ivy", "Night mode for the slide show.");
        // An accepted post closes the dialog. The new comment is then expected at position 0 of
        // the comment list.
        Waiting.until(() -> !dialog.isShowing());
        ListView list = comments(thread);
        // The top row's getThreadId is expected to equal the posted text and its getAuthor the
        // name, which shows the new comment is placed first.
        Waiting.until(() -> "Night mode for the slide show.".equals(((ThreadDetail) list.getItemAtPosition(0)).getThreadId()));
        assertEquals("Ivy", ((ThreadDetail) list.getItemAtPosition(0)).getAuthor());
    }

    @Test
    public void theSendDialogWantsAnEmailANameAndAComment() {
        ThreadActivity thread = open(0);
        // Each of the three sends leaves one of e-mail, name and comment empty, with the other two
        // filled, and expects the same message.
        assertEquals("Fill in your e-mail, your name and the comment.", error(send(thread, "", "Ivy", "Text")));
        assertEquals("Fill in your e-mail, your name and the comment.", error(send(thread, "ivy@example.org", "", "Text")));
        assertEquals("Fill in your e-mail, your name and the comment.", error(send(thread, "ivy@example.org", "Ivy", "")));
    }

    @Test
    public void aRefusedPostKeepsTheDialog() {
        // Thread 1 is the closed thread. Its post is refused with an error that starts with the
        // could-not text, and the dialog is still showing.
        ThreadActivity closed = open(1);
        Dialog dialog = send(closed, "ivy@example.org", "Ivy", "Please bring it back.");
        Waiting.until(() -> error(dialog) != null && error(dialog).startsWith("The comment could not"));
        assertTrue(dialog.isShowing());
    }
}
