/*
 * A background thread that fills AppState.entries with the category entries for one position. It
 * reads them from the cached file when that file exists. Otherwise it downloads a gzip-compressed
 * list, parses its Item elements, replaces the entries and writes them to the cache. It reports
 * back through activity.sendMessage with the position: 1003 when no exception occurred, 1002 on
 * any failure.
 */
package com.calsanex.rss.module.home.ui;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.AppState;
import com.calsanex.rss.model.SortedEntry;
import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.parse.CategoryParser;
import com.calsanex.rss.e.serial.CategorySerializer;
import com.calsanex.rss.e.store.XmlStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.zip.GZIPInputStream;

final class ItemLoaderThread extends Thread
{
    private final int position;
    final MainFragmentActivity activity;

    public ItemLoaderThread(final MainFragmentActivity activity, final int position )
    {
        super();

        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run()
    {
        try
        {
            final String cachedFile = CoreApp.getPaths().getCategoryFile(position);
            if (!new File(cachedFile).exists())
            {
                // Load the content from server
                final byte[] data = ArticleFiles.download(CoreApp.getUrls().getCategoryUrl(position));
                // A response of 100 bytes or fewer is reported as a failure without being parsed.
                if (100 >= data.length)
                {
                    activity.sendMessage(1002, position);
                    return;
                }

                // The download is unzipped in memory and parsed as Item elements.
                final List resultObj = XmlStore.parseAllItems( "Item",
                                                               new CategoryParser(),
                                                               new GZIPInputStream(new ByteArrayInputStream(data)) );
                // Replace the loaded entries
                AppState.entries.clear();
                for(Object anEntry : resultObj)
                {
                    AppState.entries.add((SortedEntry) anEntry);
                }

                // Save to local cache
                XmlStore.writeItemsToFile(resultObj, new CategorySerializer(), cachedFile);
            }
            else
            {
                // Load from local
                List resultObj = XmlStore.parseAllItemsFromFile( "Item",
                                                                 new CategoryParser(),
                                                                 cachedFile );

                AppState.entries.clear();
                for(Object anEntry : resultObj)
                {
                    AppState.entries.add((SortedEntry) anEntry);
                }
            }
        }
        catch (Exception e)
        {
            // Any exception ends up here, whether from the download, decompression, parsing or a
            // cast. AppState.entries may then be left cleared or only partly filled.
            activity.sendMessage(1002, position);
            return;
        }

        // Reached only when the size check passed and nothing threw.
        activity.sendMessage(1003, position);
    }
}
