package com.calsanex.rss.module.home.ui;

import android.support.v4.widget.h;
import android.view.View;

class DrawerStateListener implements h
{
    final MainFragmentActivity activity;

    DrawerStateListener( final MainFragmentActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void a( final int newState )
    {
    }

    /**
     * Only this callback does any work; the other three are empty.
     */
    @Override
    public void a( final View drawerView )
    {
        // The null check lets this run before drawerFragment is assigned.
        if (activity.drawerFragment != null)
            activity.drawerFragment.refreshData();
    }

    @Override
    public void a( final View drawerView, final float slideOffset )
    {
    }

    @Override
    public void b( final View drawerView )
    {
    }
}
