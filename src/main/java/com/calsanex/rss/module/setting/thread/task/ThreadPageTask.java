package com.calsanex.rss.module.setting.thread.task;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.setting.thread.parser.ThreadParser;
import com.calsanex.rss.util.ArticleFiles;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Fetches one page of a thread as gzip-compressed XML and parses each Item with ThreadParser.
 */
public class ThreadPageTask
        extends com.calsanex.rss.loader.CallbackTask {
    private String query;
    private int page;

    public ThreadPageTask(String query, int page) {
        this.query = query;
        this.page = page;
    }

    /**
     * A null or empty body keeps the default status. Zero parsed items gives ParseFail. Any
     * download, decompression or parse error gives Disconnected.
     */
    protected OperationResult fetchList(Void... unused) {
        OperationResult result = new OperationResult();

        try {
            byte compressed[] = ArticleFiles.download(CoreApp.getUrls().getThreadUrl(this.query, this.page));

            if ((compressed != null) && (compressed.length > 0)) {
                List list = XmlStore.parseAllItems(
                        "Item", new ThreadParser(), new GZIPInputStream(new ByteArrayInputStream(compressed)));

                if (list.size() > 0) {
                    result.setStatus(ResultStatus.Success);
                    result.setItems(list);
                } else {
                    result.setStatus(ResultStatus.ParseFail);
                }
            }
        } catch (Exception e) {
            result.setStatus(ResultStatus.Disconnected);
        }


        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        return fetchList();
    }

}
