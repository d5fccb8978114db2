/*
 * Turns touches on the guitar neck into string selections. For DOWN and MOVE it scans
 * neckView.stringViews for the first tile whose center, nudged 3 dp right, lies within stringGap
 * of the touch x. It records that tile as selectedString and calls handleStringTouch. Any other
 * action, or a touch between strings, clears selectedString.
 */
package com.valmero.guitarmaster.Views;

import android.view.MotionEvent;
import android.view.View;

import com.valmero.guitarmaster.util.UiUtils;

class NeckTouchListener implements View.OnTouchListener {

	final EUMGuitarNeckView neckView;
	NeckTouchListener(EUMGuitarNeckView neckView) {
		this.neckView = neckView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		int ev = event.getAction();
		
		if (ev != MotionEvent.ACTION_DOWN && ev != MotionEvent.ACTION_MOVE) {
			neckView.selectedString = null; 
			
			return true; 
		}
		
		float touchX = event.getX();

		for (StringTileView tile : neckView.stringViews)
		{
			float x = (tile.getLeft() + tile.getRight())/2 + UiUtils.dpToPx(3);
			float y = event.getY();
			
			if (x - neckView.stringGap <= touchX && x + neckView.stringGap >= touchX) {
				
				// During MOVE the handler fires only when the finger reaches a different tile;
				// DOWN always fires.
				if (!tile.equals(neckView.selectedString) || ev != MotionEvent.ACTION_MOVE) {
					neckView.selectedString = tile;
					neckView.handleStringTouch(tile, x, y);
					
				}
				return true;
			}
		}
		// no string under the touch point
		neckView.selectedString = null;
		return true;
	}
}
