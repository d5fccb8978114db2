/*
 * Lists scales as rows. Every row after the first locks without the pro purchase, and the row
 * whose scale index matches the saved selection is activated. Separately, the adapter keeps a
 * short-lived selected index. Setting a new one redraws the list, plays the matching scale and
 * schedules a timer task. After 1.5 seconds that task resets the index to -1 on the UI thread.
 */
package com.valmero.guitarmaster.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valmero.audiolib.scale.AudioScale;
import com.valmero.guitarmaster.Views.ScaleInfoItemView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.PurchaseUtils;

import java.util.List;
import java.util.Timer;

public class ScaleInfoAdapter extends ArrayAdapter<AudioScale> {

	private List<AudioScale> items;
    /**
     * -1 means there is no short-lived selection.
     */
    private int selectedIndex = -1;
    private Timer highlightTimer;
    
	public ScaleInfoAdapter(Context context, int textViewResourceId, List<AudioScale> objects) {
		super(context, textViewResourceId, objects);
		items = objects;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	public void setSelectedIndex(int idx) {
		if(selectedIndex != idx) {
	        selectedIndex = idx;
	        notifyDataSetChanged();
	        
	        if(highlightTimer != null) {
	        	// Cancelling first drops any pending reset, so only the latest selection's timer
	        	// can clear it.
	        	highlightTimer.cancel();
	        	highlightTimer = null;
	        }
	        
	        if(selectedIndex != -1) {
		        for(AudioScale info:items) {
		        	if(info.index == selectedIndex) {
		        		info.play();
		        		break;
		        	}
		        }
	        
		        // Clear the selection again after 1.5 seconds
		        if(highlightTimer == null) {
		        	highlightTimer = new Timer();
		        }
		        // The reset calls setSelectedIndex(-1). That redraws the list but skips playback
		        // and scheduling, because the index is then -1.
		        highlightTimer.schedule(new ScaleResetTask(this), 1500);
	        }
        }
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScaleInfoItemView view = (convertView == null ? new ScaleInfoItemView(getContext(), this) : (ScaleInfoItemView) convertView);
        
        final AudioScale info = getItem(position);
        view.setScaleInfo(info);
        view.setLock(position > 0 && !PurchaseUtils.isPurchased(PurchaseUtils.proPackage));
        view.setActivated(info.index == AppSettings.getInstance().getScaleIdx());
        return view;
    }
}
