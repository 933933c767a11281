package com.calsanex.rss.component.viewpagerindicator;

import android.support.v4.view.bw;

public interface TabPageListener extends bw {
}
