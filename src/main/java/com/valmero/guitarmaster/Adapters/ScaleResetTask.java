package com.valmero.guitarmaster.Adapters;

import com.valmero.guitarmaster.EUMApplication;

import java.util.TimerTask;

class ScaleResetTask extends TimerTask {
	final ScaleInfoAdapter firstAdapter;
	final ScaleInfoAdapter secondAdapter;
	
	ScaleResetTask(ScaleInfoAdapter first, ScaleInfoAdapter second) {
		firstAdapter = first;
		secondAdapter = second;
	}
	
    @Override
    public void run() {
   		// Timer threads must not touch views, so the reset is posted to the current activity's UI
   		// thread.
   		EUMApplication.currentActivity.runOnUiThread(new ScaleResetRunnable(ScaleResetTask.this));
    }
}
