/*
 * Clears the adapter's short-lived scale selection by setting its selected index to -1.
 */
package com.valmero.guitarmaster.Adapters;

class ScaleResetRunnable implements Runnable {
	final ScaleResetTask task; 
	
	ScaleResetRunnable(ScaleResetTask t) {
		task = t;
	}
	
	@Override
	public void run() {
        task.adapter.setSelectedIndex(-1);
	}
}
