package com.calsanex.rss.util;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.model.Article2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Downloads and the files kept for articles and favourites.
 */
public class ArticleFiles {

    /**
     * Returns the whole body of a GET, as sent: callers gunzip it themselves where the server
     * compresses it. Timeouts are 3 s to connect and 5 s per read, as in DownloadTask.
     */
    public static byte[] download(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        InputStream in = connection.getInputStream();
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int len;
        while ((len = in.read(chunk)) != -1) {
            out.write(chunk, 0, len);
        }
        return out.toByteArray();
    }

    public static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    /**
     * Creates or replaces the file.
     */
    public static void writeFile(String path, byte[] data) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /**
     * Unzips a gzip body, such as an article page.
     */
    public static byte[] decode(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    public static void ensureDirectory(String dir) {
        new File(dir).mkdirs();
    }

    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the cached page and the offline image of a dropped article.
     */
    public static void delete(String uuid) {
        new File(CoreApp.getPaths().getArticleFileByKey(uuid)).delete();
        new File(CoreApp.getPaths().getArticleImageFile(uuid)).delete();
    }

    /**
     * Deletes the stored favourites and their hot-news images.
     */
    public static void deleteFiles(List articles) {
        for (Object article : articles) {
            new File(CoreApp.getPaths().getFavoriteImageFile(((Article2) article).getTitle())).delete();
        }
        new File(CoreApp.getPaths().getFavoriteFile()).delete();
    }
}
