package com.valmero.guitarmaster.Activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Opening and closing the drawer both refresh the action bar; the other two callbacks do nothing.
 */
class MainDrawerListener implements DrawerLayout.DrawerListener {
    final EUMMainActivity activity;
    MainDrawerListener(EUMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View view, float v) {

    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    @Override
    public void onDrawerOpened(View view) {
        activity.updateActionBar();
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.updateActionBar();
    }
}
