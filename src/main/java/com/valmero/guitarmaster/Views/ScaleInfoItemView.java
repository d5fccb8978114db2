/*
 * A list row for one AudioScale. It shows the scale name and its notes for the saved tonic, plus a
 * play button whose click toggles the adapter's selected index. setActivated restyles the row from
 * two sources: AppSettings' current scale and the adapter's selected index. setLock swaps the play
 * button for an upgrade view and dims the row.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmero.audiolib.scale.AudioScale;
import com.valmero.guitarmaster.Adapters.ScaleInfoAdapter;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.prefs.AppSettings;

public class ScaleInfoItemView extends RelativeLayout {

    public TextView titleText;
    public TextView detailText;
    public Button   playButton;
    
    public AudioScale scaleInfo;
	
	private EUMUpgradeView lockView;
	private Boolean locked;
	private RelativeLayout container;
    
    ScaleInfoAdapter adapter;

    public ScaleInfoItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The adapter is needed by the play button's click listener and by setActivated; the
     * one-argument constructor leaves it null.
     */
    public ScaleInfoItemView(Context context, ScaleInfoAdapter adapter) {
        this(context);
        this.adapter = adapter;
    }
    
    private void initViews() {
        // View layout
        inflate(getContext(), R.layout.scale_info_item_view, this);
        
        this.locked = false;
        this.titleText = (TextView)findViewById(R.id.scale_info_item_title);
        this.detailText = (TextView)findViewById(R.id.scale_info_item_detail);
        this.playButton = (Button)findViewById(R.id.scale_info_item_play);
        this.lockView = (EUMUpgradeView)findViewById(R.id.scale_info_item_lock);
        this.container = (RelativeLayout)findViewById(R.id.scale_info_item_container);
        
        this.titleText.setTypeface(EUMApplication.instance.fontRegular);
        this.detailText.setTypeface(EUMApplication.instance.fontRegular);
        
        this.playButton.setTypeface(EUMApplication.instance.fontIcon);
        this.playButton.setOnClickListener(new ScaleInfoClickListener(this));
    }
    
    public Boolean getLocked() {
        return locked;
    }
    
    /**
     * Requires scaleInfo and adapter to be set. The title and detail are selected when this row is
     * the saved scale. The play button is selected, and shows "X" instead of "R" in the icon font,
     * when this row is the adapter's selection.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        
        // Check if this scaleInfo is current scale
        boolean selected = (this.scaleInfo.index == AppSettings.getInstance().getScaleIdx());
        this.titleText.setSelected(selected);
        this.detailText.setSelected(selected);
        this.playButton.setSelected(this.scaleInfo.index == adapter.getSelectedIndex());
        this.playButton.setText(this.playButton.isSelected()? "X" : "R");
    }
    
    public void setLock(Boolean lock) {
    	// Repeated calls with the same value leave the views untouched.
    	if (lock == this.locked) {
    		return;  //nothing to change.
    	}
    	
    	this.locked = lock;
    	
    	if (lock) {
            this.playButton.setVisibility(View.GONE);
            this.lockView.setVisibility(View.VISIBLE);
    	}else {
            this.playButton.setVisibility(View.VISIBLE);
            this.lockView.setVisibility(View.GONE);
    	}
    	// A locked row is dimmed to 30% opacity.
    	this.container.setAlpha(lock? 0.3f : 1.0f);
    	
    }

    /**
     * Must be called before setActivated, which reads scaleInfo.index. The detail lists the
     * scale's notes for the tonic stored in AppSettings.
     */
    public void setScaleInfo(AudioScale scaleInfo) {
        this.scaleInfo = scaleInfo;
        this.titleText.setText(scaleInfo.name);
        
        this.detailText.setText(scaleInfo.notesForTonic(AppSettings.getInstance().getScaleTonic()));
    }
}
