/*
 * Handles taps in the scale list. Locked rows open the pro package share flow. Unlocked rows save
 * their scale as the selected one and redraw the list.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.valmero.audiolib.scale.AudioScale;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.Views.ScaleInfoItemView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.PurchaseUtils;

class ScaleInfoItemClickListener implements AdapterView.OnItemClickListener {
	final ScaleInfoActivity activity;

	ScaleInfoItemClickListener(ScaleInfoActivity a) {
		activity = a;
	}
	
    @Override
	public void onItemClick(AdapterView<?> adapter, View v, int i, long l) {
    	ScaleInfoItemView view = (ScaleInfoItemView) v;
    	if(view.getLocked()) {
    		EUMApplication.instance.share(activity, PurchaseUtils.proPackage);
    	}
    	else {
    		// The value saved is the scale's own index field, not the list position i.
    		// ScaleInfoAdapter.getView compares against that same field when it marks the active
    		// row.
    		AudioScale info = (AudioScale) activity.scaleAdapter.getItem(i);
    		AppSettings.getInstance().setScaleIdx(info.index);
    		activity.scaleAdapter.notifyDataSetChanged();
    	}
	}
}
