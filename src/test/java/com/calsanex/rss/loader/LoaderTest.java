/*
 * Every test goes through run. It puts a listener on a CallbackTask that keeps the
 * OperationResult, executes the task, and pumps the main looper through Waiting until the result
 * arrives or ten seconds pass. Results are read from the returned OperationResult, or for
 * HomeItemsLoader from the static AppState.
 */
package com.calsanex.rss.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.calsanex.rss.Waiting;
import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.Article;
import com.calsanex.rss.model.Bookmark;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.home.task.HomeItemsLoader;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The loader tasks against the stand-in server, started as the screens start them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startOnce();
    }

    private static OperationResult run(CallbackTask task) {
        AtomicReference<OperationResult> result = new AtomicReference<>();
        task.setListener(result::set);
        task.execute();
        Waiting.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void thePaperListLoads() {
        // AppState is static and shared by the tests in one process, so it is emptied before the
        // papers are counted.
        AppState.clearAll();
        CoreApp.getPaths().createDirectories();
        run(new HomeItemsLoader());
        assertEquals(3, AppState.bookmarks.size());
        assertEquals("Morning Herald", ((Bookmark) AppState.bookmarks.get(0)).getName());
    }

    @Test
    public void olderArticlesComeBeforeTheCursorAndAnEmptyPageIsRefused() {
        OperationResult older = run(new FeedTask(101, "02122026090000", 20, -1, -1, 10));
        assertEquals(ResultStatus.Success, older.getStatus());
        assertEquals(3, older.getCode());
        assertEquals(10, older.getItems().size());
        assertEquals("a1013", ((Article) older.getItems().get(0)).getUuid());

        // With no articles before this cursor the page is empty, and that comes back as
        // Disconnected, not as an empty success.
        OperationResult none = run(new FeedTask(101, "01012026000000", 20, -1, -1, 10));
        assertEquals(ResultStatus.Disconnected, none.getStatus());
    }

    @Test
    public void aBareExecuteRunsTheTask() {
        OperationResult version = run(new ShortTextTask());
        assertEquals("1.1", version.getPayload());
        // The test checks only that some status was set, not which one.
        assertNotEquals(null, version.getStatus());
    }
}
