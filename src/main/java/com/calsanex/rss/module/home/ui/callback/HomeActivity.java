/*
 * Lets a host receive the selected Article2 and whether the navigation goes backward.
 */
package com.calsanex.rss.module.home.ui.callback;

import com.calsanex.rss.model.Article2;

public interface HomeActivity
{
    void onCategorySelected(final Article2 item, boolean isBackwardNavigate);
}
