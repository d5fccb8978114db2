/*
 * Runnable bound to an activity; when run, it stops the application's shared note player if one
 * exists.
 */
package com.valmero.guitarmaster.Activities;

import com.valmero.guitarmaster.EUMApplication;

class ActivityRunnable implements Runnable {

    final EUMActivity activity;
    ActivityRunnable(EUMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (EUMApplication.instance.notePlayer != null) {
            EUMApplication.instance.notePlayer.stop();
        }
    }
}
