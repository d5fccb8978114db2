package com.valmero.guitarmaster.Activities;

/**
 * When run, calls i on drawerLayout with drawerLeft.
 */
class MainPanelRunnable implements Runnable {
    final EUMMainActivity activity;
    MainPanelRunnable(EUMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawerLayout.i(activity.drawerLeft);
    }
}
