/*
 * Requests the authenticate URL for a device id and API level, un-gzips the reply and parses its
 * Item elements with UserParser. The single parsed item is returned as the payload.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.parse.UserParser;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class SingleItemTask extends CallbackTask {

    private String deviceId;
    private int api;

    public SingleItemTask(String deviceId, int api) {
        this.deviceId = deviceId;
        this.api = api;
    }

    protected OperationResult loadSingleItem(Void... voids) {
        OperationResult result = new OperationResult();
        try {
            byte[] bytes = ArticleFiles.download(CoreApp.getUrls().getAuthenticateUrl(deviceId, api));
            // A null or empty reply leaves the status unset.
            if (bytes != null && bytes.length > 0) {
                List items = XmlStore.parseAllItems("Item", new UserParser(), new GZIPInputStream(new ByteArrayInputStream(bytes)));
                // Exactly one item is required: zero items or two items give ParseFail rather than
                // Disconnected.
                if (items.size() == 1) {
                    result.setPayload(items.get(0));
                    result.setStatus(ResultStatus.Success);
                } else {
                    result.setStatus(ResultStatus.ParseFail);
                }
            }
        } catch (Exception e) {
            // Download, decompression and parse errors all end here.
            result.setStatus(ResultStatus.Disconnected);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... voids) {
        return loadSingleItem();
    }
}
