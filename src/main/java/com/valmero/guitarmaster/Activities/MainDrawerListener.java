package com.valmero.guitarmaster.Activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * a(View) and b(View) both refresh the action bar; the other two callbacks do nothing.
 */
class MainDrawerListener implements DrawerLayout.f {
    final EUMMainActivity activity;
    MainDrawerListener(EUMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, float v) {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(View view) {
        activity.updateActionBar();
    }

    @Override
    public void b(View view) {
        activity.updateActionBar();
    }
}
