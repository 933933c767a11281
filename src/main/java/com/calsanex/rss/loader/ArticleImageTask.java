/*
 * Background work that downloads the article-image resource for one key, un-gzips it and parses it
 * into items with TextContentParser. The resulting OperationResult goes to the listener held by
 * CallbackTask. doInBackground calls loadImage, which builds the URL from the key and passes it to
 * decodeImage, where all the downloading and parsing happens.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.parse.TextContentParser;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class ArticleImageTask extends CallbackTask {

    private String key;

    public ArticleImageTask(String key) {
        this.key = key;
    }

    private OperationResult decodeImage(String url) {
        OperationResult result = new OperationResult();
        try {
            byte[] bytes = ArticleFiles.download(url);
            // A body of 100 bytes or fewer counts as a failed fetch and is not parsed: a 100-byte
            // reply gives Disconnected and a 101-byte reply is parsed. A null array throws when
            // its length is read, and the catch also reports Disconnected.
            if (100 >= bytes.length) {
                result.setStatus(ResultStatus.Disconnected);
                return result;
            }
            List items = XmlStore.parseAllItems("ArticleImage", new TextContentParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
            result.setItems(items);
        } catch (Exception ex) {
            result.setStatus(ResultStatus.Disconnected);
            return result;
        }
        // Code 1 and Success are reached only when the download and the parse both finished
        // without throwing.
        result.setCode(1);
        result.setStatus(ResultStatus.Success);
        return result;
    }

    protected OperationResult loadImage(Void... param) {
        return decodeImage(CoreApp.getUrls().getArticleImageUrl(key));
    }

    @Override
    protected Object doInBackground(Object... voids) {
        return loadImage();
    }
}
