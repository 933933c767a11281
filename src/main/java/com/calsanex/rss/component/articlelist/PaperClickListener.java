/*
 * Handles a click on a grid card's home image by passing that card's Article2 to
 * HomeActivity.onCategorySelected with true. A plain grid item click passes false instead.
 */
package com.calsanex.rss.component.articlelist;

import android.view.View;

import com.calsanex.rss.model.Article2;
import com.calsanex.rss.module.home.ui.callback.HomeActivity;

class PaperClickListener implements View.OnClickListener {
        final PaperGridAdapter adapter;
        private final Article2 paper;

        PaperClickListener(PaperGridAdapter paperGridAdapter, Article2 item) {
            this.adapter = paperGridAdapter;
            this.paper = item;
        }

        @Override
        public void onClick(View v) {
            // The context is held weakly and may be cleared. A context that is not a HomeActivity
            // ignores the click.
            if (this.adapter.contextRef != null && this.adapter.contextRef.get() != null) {
                if (this.adapter.contextRef.get() instanceof HomeActivity) {
                    ((HomeActivity) this.adapter.contextRef.get()).onCategorySelected(this.paper, true);
                }
            }
        }
    }
