/*
 * Callback that receives a download's key and bytes; DownloadTask passes null bytes on failure.
 */
package com.calsanex.rss.loader;

public interface OnContentLoaded
{
    void onContentLoaded(String key,byte [] bytes);
}
