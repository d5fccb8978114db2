/*
 * Holds the main activity and, on run, closes its drawerLeft panel through its drawerLayout.
 */
package com.valmero.guitarmaster.Activities;

/**
 * When run, closes the drawer.
 */
class MainPanelRunnable implements Runnable {
    final EUMMainActivity activity;
    MainPanelRunnable(EUMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawerLayout.closeDrawer(activity.drawerLeft);
    }
}
