/*
 * LRU cache whose capacity is counted in the bytes of each String value, in the default charset,
 * so maxSize is a byte budget rather than an entry count.
 */
package com.calsanex.rss.loader;

import android.support.v4.util.LruCache;

class ByteLruCache extends LruCache {

    ByteLruCache(int maxSize) {
        super(maxSize);
    }

    protected int byteSize(String key, String value) {
        return value.getBytes().length;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return byteSize((String) key, (String) value);
    }
}
