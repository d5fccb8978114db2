/*
 * Timer task that runs on the timer thread and hands the selection reset to the current activity's
 * UI thread.
 */
package com.valmero.guitarmaster.Adapters;

import com.valmero.guitarmaster.EUMApplication;

import java.util.TimerTask;

class ScaleResetTask extends TimerTask {
	final ScaleInfoAdapter adapter;
	
	ScaleResetTask(ScaleInfoAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    public void run() {
   		EUMApplication.currentActivity.runOnUiThread(new ScaleResetRunnable(this));
    }
}
