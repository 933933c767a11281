/*
 * Loads article items either from a local file or from a gzip-compressed remote feed, choosing the
 * source from its constructor arguments. The result code tells which route succeeded: 1 for the
 * full remote feed, 2 for the local file, 3 for the tag stream and 4 for the cached file. The path
 * and URL getters are protected, so subclasses can aim the same logic at other files and
 * endpoints. Every route parses Item elements with ArticleParser through XmlStore.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.parse.ArticleParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class FeedTask extends CallbackTask {

    /**
     * A pageSize of 0 means a full load. pageSize and minItems are passed on to
     * parseItemsFromFile, while offset and limit pick the paged remote request.
     */
    protected int feedId, pageSize, offset, limit, minItems;
    protected String tag = null;

    public FeedTask(int feedId, String tag, int pageSize, int offset, int limit, int minItems) {
        this.feedId = feedId;
        this.tag = tag;
        this.pageSize = pageSize;
        this.offset = offset;
        this.limit = limit;
        this.minItems = minItems;
    }

    /**
     * Reads one page from the file at path using pageSize and minItems, and sets code 2 on
     * success.
     */
    protected OperationResult parseLocal(String path) {
        List items;
        OperationResult result = new OperationResult();
        try {
            items = XmlStore.parseItemsFromFile("Item", pageSize, minItems, new ArticleParser(), path);
            result.setItems(items);
        } catch (Exception e) {
            result.setStatus(ResultStatus.Disconnected);
            e.printStackTrace();
            return result;
        }
        result.setCode(2);
        result.setStatus(ResultStatus.Success);
        return result;
    }

    protected OperationResult loadFeed(Void... voids) {
        String localFile=getLocalPath();
        // A full load uses the local file when it exists and otherwise the full remote URL.
        if(pageSize==0){
            File file = new File(localFile);
            if (file.exists())
                return parseLocal(localFile);
            else
                return parseRemote(getRemoteUrl());
        }
            // On a paged load, an offset below limit fetches the paged remote URL: offset 0 with
            // limit 20 goes to the network.
            if (offset < limit)
                return parseRemote(getPagedUrl());
            // Otherwise a tag together with a positive pageSize and minItems reads the cached
            // file. Any other combination returns null, and CallbackTask hands that null to the
            // listener.
            if (tag != null && pageSize > 0 && minItems > 0) {
                return parseCachedFile(localFile);
            }
        return null;
    }

    protected String getLocalPath() {
        return CoreApp.getPaths().getArticleFile(feedId);
    }

    protected OperationResult parseRemote(String url) {
        OperationResult result = new OperationResult();
        try {
            byte[] bytes = ArticleFiles.download(url);
            // A null body throws here and is reported as Disconnected. No size check is made,
            // unlike in parseStream.
            List items = XmlStore.parseAllItems("Item", new ArticleParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
            result.setItems(items);
        } catch (Exception e) {
            result.setStatus(ResultStatus.Disconnected);
            e.printStackTrace();
            return result;
        }
        result.setCode(1);
        result.setStatus(ResultStatus.Success);
        return result;
    }

    protected String getRemoteUrl() {
        return CoreApp.getUrls().getArticleUrlByCategory(feedId);
    }

    protected String getUrlForTag() {
        return CoreApp.getUrls().getArticleUrlByDate(feedId, tag);
    }

    /**
     * Falls back to the tag URL when the file is missing or yields fewer than minItems items. With
     * minItems 10 and 7 parsed items, the items come from the network instead. Code 4 marks a
     * successful read of the file.
     */
    protected OperationResult parseCachedFile(String path) {
        OperationResult result = new OperationResult();
        File file = new File(path);
        List items;
        try {
            if (!file.exists())
                return parseStream(getUrlForTag());
                items = XmlStore.parseItemsFromFile("Item", pageSize, minItems, new ArticleParser(), path);
            if(minItems > items.size()){
                return parseStream(getUrlForTag());
            }
            result.setItems(items);
        } catch (Exception e) {
            result.setStatus(ResultStatus.Disconnected);
            e.printStackTrace();
            return result;
        }
        result.setCode(4);
        result.setStatus(ResultStatus.Success);
        return result;
    }

    protected String getPagedUrl() {
        return CoreApp.getUrls().getArticleUrlByVersion(feedId, offset, limit);
    }

    protected OperationResult parseStream(String url) {
        OperationResult result = new OperationResult();
        List items;
        try {
            byte[] bytes = ArticleFiles.download(url);
            // A body of 100 bytes or fewer counts as a failure. A null body throws and also lands
            // in the catch.
            if (100 >= bytes.length) {
                result.setStatus(ResultStatus.Disconnected);
                return result;
            }
            items = XmlStore.parseAllItems("Item", new ArticleParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
            result.setItems(items);
        } catch (Exception e) {
            result.setStatus(ResultStatus.Disconnected);
            e.printStackTrace();
            return result;
        }
        result.setCode(3);
        result.setStatus(ResultStatus.Success);
        return result;
    }

    @Override
    protected Object doInBackground(Object... voids) {
        return loadFeed();
    }
}
