/*
 * Builds chord cards for a list of chord suffixes, reusing a recycled card when one is given. In
 * this class's getView, each suffix is appended to the saved base chord. Non-basic suffixes lock
 * unless the pro package is purchased. ChordByKeyAdapter reuses createChordView with its own
 * naming.
 */
package com.valmero.guitarmaster.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valmero.guitarmaster.Views.ChordCardView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.ChordHelper;
import com.valmero.guitarmaster.util.PurchaseUtils;

import java.util.List;

public class ChordNameAdapter extends ArrayAdapter<String> {

    public ChordAdapterType chordType;
    
    public ChordNameAdapter(Context context, int resource, List<String> objects, ChordAdapterType type) {
        super(context, resource, objects);
        chordType = type;
    }

    public ChordCardView createChordView(String chordName, View cellView) {
    	ChordCardView chordView;
		// Any convertView that is not a card, such as a blank placeholder, is replaced by a new
		// card.
		if(cellView == null || !(cellView instanceof ChordCardView)) {
			chordView = new ChordCardView(getContext(), chordName);
		}
		else {
			chordView = (ChordCardView) cellView;
			chordView.setChordName(chordName);
		}

		chordView.levelView.setVisibility(chordType == ChordAdapterType.CHORD_BY_NOTE?View.GONE:View.VISIBLE);
		return chordView;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		String suffix = getItem(position);
		// Example: base chord C with suffix m7 gives Cm7.
		String chordName = String.format("%s%s", AppSettings.getInstance().getBaseChord(), suffix);
		ChordCardView chordView = createChordView(chordName, convertView);

    	chordView.setLock(!ChordHelper.isBasicChordSuffix(suffix) && !PurchaseUtils.isPurchased(PurchaseUtils.proPackage));
    	return chordView;
    }
}
