/*
 * AsyncTask that fetches the raw bytes at a URL and, in onPostExecute, hands them with its key to
 * an OnContentLoaded listener. downloadBytes returns null on any failure, on cancellation, or when
 * the body is 100 bytes or fewer, so every listener must accept null bytes.
 */
package com.calsanex.rss.loader;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/*
* Basic url loader task.
* */
public class DownloadTask extends AsyncTask {

    private String url;
    private OnContentLoaded listener;
    private String key;
    private boolean cancelled = false;

    public DownloadTask(String key, String url) {
        this.url = url;
        this.key = key;
    }

    public void setListener(OnContentLoaded listener) {
        this.listener = listener;
    }

    /**
     * Delivery is skipped when no listener was set.
     */
    protected void deliverResult(byte[] bytes) {
        if (this.listener != null)
            this.listener.onContentLoaded(this.key, bytes);
    }

    protected byte[] downloadBytes(Object... obj) {
        InputStream in = null;
        byte[] result=null;
        try{
        URL location = new URL(this.url);
        URLConnection connection = location.openConnection();
        // Connecting may wait up to 3 seconds and each read up to 5 seconds; going past either
        // throws, and the swallowed exception leaves a null result.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        connection.connect();
        in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int len;
        byte[] chunk = new byte[1024];
        // Copies the stream in 1 KB chunks until end of stream.
        while ((len = in.read(chunk)) != -1) {
            out.write(chunk, 0, len);
            if (cancelled)
                break;
        }
        // A 100-byte body yields null and a 101-byte body yields its array.
        if (!cancelled && out.size()>100)
            result=out.toByteArray();
        }catch(Exception e){
        } finally {
            // Closes the stream on every path; errors raised while closing are ignored.
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return downloadBytes(objects);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        deliverResult((byte [])result);
    }
}
