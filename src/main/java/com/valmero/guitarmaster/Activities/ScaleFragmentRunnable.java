/*
 * Runnable whose run method only asks the scale fragment to load its scale.
 */
package com.valmero.guitarmaster.Activities;

class ScaleFragmentRunnable implements Runnable {
	final FragmentScale scaleFragment;
	
	ScaleFragmentRunnable(FragmentScale f) {
		scaleFragment = f;
	}
	
	@Override
	public void run() {
		scaleFragment.loadScale();
	}
}
