/*
 * Fetches announcement items incrementally. It reads the stored announcement file and uses the
 * publication date of its first item to build the request URL, or a null date when the file is
 * absent. It then downloads and un-gzips the reply and appends the new items to the same file
 * through XmlStore, with a cap of 10. The new items are returned in the result.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.e.serial.AnnouncementSerializer;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.model.FeedItem;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.parse.AnnouncementParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class FeedLoadTask extends CallbackTask {


    protected OperationResult loadFeed(Void... voids) {
        String url = null;
        OperationResult result = new OperationResult();
        String path = CoreApp.getPaths().getAnnouncementFile();
        try {
            if (new File(path).exists()) {
                List<FeedItem> items = XmlStore.parseAllItemsFromFile("Item", new AnnouncementParser(), path);
                // If the file exists but holds no items, url stays null and is passed to the
                // download as is.
                if (items.size() > 0) {
                    FeedItem item = items.get(0);
                    url = CoreApp.getUrls().getAnnouncementUrl(item.getPubDate());
                    items.clear();
                }
            } else
                url = CoreApp.getUrls().getAnnouncementUrl((Date) null);
            byte[] bytes = ArticleFiles.download(url);
            // A null or empty reply leaves the result without any status set.
            if (bytes != null && bytes.length > 0) {
                List<FeedItem> items = XmlStore.parseAllItems("Item", new AnnouncementParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
                if (items.size() > 0) {
                    // The limit given to appendLimited is 10. The same parsed list is then
                    // returned to the listener.
                    XmlStore.appendLimited("Item", new AnnouncementParser(), new AnnouncementSerializer(), path, items, 10);
                    result.setItems(items);
                    result.setStatus(ResultStatus.Success);
                } else {
                    result.setStatus(ResultStatus.Disconnected);
                }
            }
        } catch (Exception e) {
            result.setStatus(ResultStatus.Disconnected);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... voids) {
        return loadFeed();
    }
}
