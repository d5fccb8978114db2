package com.valmero.guitarmaster.Activities;

import android.app.Activity;
import android.content.Intent;

import com.valmero.guitarmaster.EUMApplication;

/**
 * Base activity: registers itself as the current activity and stops the note player when it
 * leaves the screen.
 */
public class EUMActivity extends Activity {

    public void launchActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Called after the store reported a purchase; subclasses refresh what they show.
     */
    public void onShareCompleted() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        EUMApplication.currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        new ActivityRunnable(this).run();
    }
}
