/*
 * Holds one shared counter and two static Hashtables that any class in the package can reach.
 */
package com.calsanex.rss.loader;

import java.util.Hashtable;

public class ContentCache {

    static int counter = 0;
    static final Hashtable memoryCache = new Hashtable();
    static final Hashtable sessionCache = new Hashtable();
}
