/*
 * Callback interface with one method that takes a ResultStatus value.
 */
package com.calsanex.rss.loader;

import com.calsanex.rss.model.ResultStatus;

public interface OnStatusChanged {
    void onStatusChanged(ResultStatus result);
}
