/*
 * Background task that builds the thread URL from its token and API number and downloads that URL.
 * It turns the result into an OperationResult whose status tells the CallbackTask caller whether
 * items arrived, parsing failed, or the fetch broke.
 */
package com.calsanex.rss.module.setting.thread.task;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.setting.thread.parser.ThreadParser;
import com.calsanex.rss.util.ArticleFiles;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Fetches the thread list as gzip-compressed XML and parses each Item with ThreadParser.
 */
public class ThreadPageTask
        extends CallbackTask {
    private String token;
    private int api;

    public ThreadPageTask(String token, int api) {
        this.token = token;
        this.api = api;
    }

    protected OperationResult fetchList(Void... unused) {
        OperationResult result = new OperationResult();

        try {
            byte[] compressed = ArticleFiles.download(CoreApp.getUrls().getThreadUrl(this.token, this.api));

            // A null or empty download sets no status, leaving the one the new OperationResult
            // starts with.
            if ((compressed != null) && (compressed.length > 0)) {
                List list = XmlStore.parseAllItems(
                        "Item", new ThreadParser(), new GZIPInputStream(new ByteArrayInputStream(compressed)));

                // A feed that parses to zero items counts as ParseFail, so Success always carries
                // at least one item.
                if (list.size() > 0) {
                    result.setStatus(ResultStatus.Success);
                    result.setItems(list);
                } else {
                    result.setStatus(ResultStatus.ParseFail);
                }
            }
        } catch (Exception e) {
            // Any exception, including a bad gzip header or malformed XML, is reported as
            // Disconnected rather than ParseFail.
            result.setStatus(ResultStatus.Disconnected);
        }


        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // The execute arguments are ignored; all inputs come from the constructor.
        return fetchList();
    }

}
