/*
 * Listens to the activity's drawer and reloads the drawer fragment's data each time the drawer
 * finishes opening. Sliding, closing and state changes are ignored.
 */
package com.calsanex.rss.module.home.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener
{
    final MainFragmentActivity activity;

    DrawerStateListener( final MainFragmentActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged( final int newState )
    {
    }

    @Override
    public void onDrawerOpened( final View drawerView )
    {
        // Skipped when the activity has no drawer fragment.
        if (activity.drawerFragment != null)
            activity.drawerFragment.refreshData();
    }

    @Override
    public void onDrawerSlide( final View drawerView, final float slideOffset )
    {
    }

    @Override
    public void onDrawerClosed( final View drawerView )
    {
    }
}
