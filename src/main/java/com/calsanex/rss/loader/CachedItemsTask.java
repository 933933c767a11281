/*
 * Background work that fetches a gzip-compressed XML feed from the given URL and parses its Item
 * elements with NewsParser into an OperationResult for the CallbackTask listener.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.parse.NewsParser;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class CachedItemsTask extends CallbackTask {

    private String url;

    public CachedItemsTask(String url) {
        this.url = url;
    }

    protected OperationResult loadCachedItems(Void... voids) {
        OperationResult result = new OperationResult();
        byte[] bytes = null;
        try {
            bytes = ArticleFiles.download(url);
        } catch (Exception e) {
        }

        // A failed download leaves bytes null. A null body, or one of 100 bytes or fewer, skips
        // parsing and reports Disconnected. A parse that succeeds sets Success but no result code.
        if (bytes != null && 100 < bytes.length) {
            try {
                List items = XmlStore.parseAllItems("Item", new NewsParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
                result.setItems(items);
                result.setStatus(ResultStatus.Success);
            } catch (Exception e) {
                result.setStatus(ResultStatus.Disconnected);
            }
        } else
            result.setStatus(ResultStatus.Disconnected);
        return result;
    }

    @Override
    protected Object doInBackground(Object... voids) {
        return loadCachedItems();
    }
}
