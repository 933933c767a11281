/*
 * Downloads the short text at the app version URL and returns it as the payload string.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;

public class ShortTextTask extends CallbackTask {

    protected OperationResult loadText(Void... objects) {
        OperationResult result = new OperationResult();
        String info = CoreApp.getUrls().getAppVersionUrl();
        try {
            byte[] bytes = ArticleFiles.download(info);
            if (bytes != null && bytes.length > 0) {
                String text = new String(bytes, "utf-8");
                // The text is accepted only when it is not the literal FAIL and is at most 20
                // characters long, so a 25-character reply reports Disconnected. A null or empty
                // body sets no status at all.
                if (!text.equals("FAIL") && text.length() <= 20) {
                    result.setPayload(text);
                    result.setStatus(ResultStatus.Success);
                } else
                    result.setStatus(ResultStatus.Disconnected);
            }
        } catch (Exception e) {
            result.setStatus(ResultStatus.Disconnected);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadText();
    }
}
