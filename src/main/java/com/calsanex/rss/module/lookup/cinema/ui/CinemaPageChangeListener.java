package com.calsanex.rss.module.lookup.cinema.ui;

import android.support.v4.view.bw;

class CinemaPageChangeListener implements bw {
    final CinemaActivity activity;

    CinemaPageChangeListener(CinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // Only a changed position is forwarded; together with the check in CinemaActivity, this
        // stops a loop.
        if (activity.h().a() != position) {
            activity.h().a(position);
        }
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void b(int state) {
    }
}
