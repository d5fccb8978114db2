/*
 * Saves the tonic held in the clicked view's Integer tag. It then updates the tonic selection,
 * shows the tonic panel and redraws the scale list so rows reflect the new tonic.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;

import com.valmero.guitarmaster.prefs.AppSettings;

class ScaleInfoTagClickListener implements View.OnClickListener {
	final ScaleInfoActivity activity;

	ScaleInfoTagClickListener(ScaleInfoActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
    	int tonic = (Integer) v.getTag();
        AppSettings.getInstance().setScaleTonic(tonic);
    	activity.updateTonicSelection();
    	activity.showTonicPanel();
    	activity.scaleAdapter.notifyDataSetChanged();
	}
}
