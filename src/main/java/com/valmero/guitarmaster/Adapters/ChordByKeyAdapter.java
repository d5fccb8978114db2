/*
 * Feeds a sticky-header chord grid grouped by key, where each group of chords becomes one section
 * under a text header. Each cell shows its chord transposed by the saved signature, plus a level
 * label. The labels are worked out once in the constructor, restarting at index 0 in every group,
 * so the nth chord of any group gets the nth source name. Cards in the first group stay open, and
 * later groups lock without the pro purchase. getView records which card shows which position so
 * click handling can find it through getCell.
 */
package com.valmero.guitarmaster.Adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmero.audiolib.AudioLib;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.Views.ChordCardView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.PurchaseUtils;
import com.valmero.guitarmaster.util.UiUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ChordByKeyAdapter extends ChordNameAdapter implements StickyGridHeadersBaseAdapter {
	private ArrayList<String> sectionNames;
	private ArrayList<ArrayList<String>> chordGroups;
	/**
	 * Holds one label per flattened position, filled in group order. The labels only line up with
	 * getView's position if the chords list holds the groups' entries in that same order.
	 */
	private ArrayList<String> cellNames;
	private int cellPadding;
	
	/**
	 * Maps each grid position to the card now showing it. getView keeps every card under at most
	 * one position.
	 */
	private HashMap<Integer, ChordCardView> viewCache = new HashMap<Integer, ChordCardView>();
	
	public ChordByKeyAdapter(Context context, int resource, ArrayList<String> chords, ArrayList<String> sectionNames, ArrayList<ArrayList<String>> groups, ArrayList<String> cellNameSource) {
		super(context, resource, chords, ChordAdapterType.CHORD_BY_KEY);
		this.sectionNames = sectionNames;
		chordGroups = groups;
		
		cellNames = new ArrayList<String>();
		// Example: groups of sizes 3 and 2 give the labels source[0], source[1], source[2],
		// source[0], source[1].
		for(ArrayList<String> list:chordGroups) {
			for(int i = 0; i < list.size(); i++) {
				cellNames.add(cellName(i, cellNameSource));
			}
		}
		
		cellPadding = EUMApplication.context.getResources().getDimensionPixelSize(R.dimen.chord_cell_space);
	}
	
	// Positions beyond the source list reuse its last name
	private String cellName(int pos, ArrayList<String> source) {
		// Example: with 7 names, position 9 reads name 6. The source list must not be empty, since
		// size 0 gives index -1.
		return source.get(pos < source.size()? pos : source.size() - 1);
	}
	
	@Override
	public int getNumHeaders() {
		return chordGroups.size();
	}

	@Override
	public int getCountForHeader(int section) {
		return chordGroups.get(section).size();
	}
	
	@Override
	public View getHeaderView(int section, View cellView, ViewGroup parent) {
		// A new TextView is built on every call, and the passed cellView is not reused.
		TextView textView = new TextView(getContext());
		textView.setPadding(cellPadding, 0, cellPadding, 0);
		textView.setBackgroundColor(EUMApplication.context.getResources().getColor(R.color.kColorSectionBackground));
		textView.setTextColor(EUMApplication.context.getResources().getColor(R.color.kColorTextColor));
		textView.setTextSize(16);
		textView.setTypeface(EUMApplication.instance.fontMedium);
		textView.setText(sectionNames.get(section));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setHeight(UiUtils.dpToPx(32));
		return textView;
	}

	/**
	 * Only positions whose card getView rendered last are cached; every other position, one whose
	 * card was recycled for another position among them, returns null.
	 */
	public ChordCardView getCell(int position) {
		if(viewCache.containsKey(position)) {
			return viewCache.get(position);
		}
		else {
			return null;
		}
	}
	
	@Override
	public boolean isEnabled (int position) {
		// Positions with no cached card, such as blank cells built for empty items, are not
		// clickable.
		return getCell(position) != null;
	}
	
	@Override
	public View getView(int position, View cellView, ViewGroup parent) {
    	View view;
    	
        String item = getItem(position);
        if(item != null && item.length() > 0) {
            // Items are stored untransposed, and the saved signature shifts them only at display
            // time.
            String chordName = AudioLib.transpose(item, AppSettings.getInstance().getSignature(), 0);
            ChordCardView chordView = createChordView(chordName, cellView);
            chordView.levelView.setText(cellNames.get(position));
            // Example: if the first group holds 7 chords, positions 0 to 6 stay open and position
            // 7 onward lock unless pro is purchased.
            chordView.setLock(position >= chordGroups.get(0).size() && !PurchaseUtils.isPurchased(PurchaseUtils.proPackage));
            
            // A recycled card no longer stands for the position it showed before.
            viewCache.values().remove(chordView);
            // Removing by value before putting keeps the map one-to-one, so getCell never reports
            // a card under its old position.
            viewCache.put(position, chordView);
            
            view = chordView;
        }
        else {
    		// A null or empty item becomes a blank placeholder that is never cached, so isEnabled
    		// is false for it.
    		view = new View(getContext());
        }
        
        return view;
	}
}
