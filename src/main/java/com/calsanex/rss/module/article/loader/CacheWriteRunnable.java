package com.calsanex.rss.module.article.loader;

import com.calsanex.rss.util.ArticleFiles;

class CacheWriteRunnable implements Runnable {

        // Fields
        private final String filePath;
        private final byte[] content;
        final ArticleLoadTask owner;
        /**
         * @param task the task that downloaded the content
         * @param path the filePath set 
         * @param contentAsBytes the content set
         */
        CacheWriteRunnable(ArticleLoadTask task, String path, byte[] contentAsBytes) {
            this.owner = task;
            this.filePath = path;
            this.content = contentAsBytes;
        }

        @Override
        public void run() {
            try {
	            ArticleFiles.writeFile(filePath, content);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
