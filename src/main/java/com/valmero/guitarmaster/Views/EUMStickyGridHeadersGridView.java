/*
 * Grid view with sticky headers whose getHeaderAt returns null for any position outside 0 to
 * getChildCount()-1, instead of passing that position to the library.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class EUMStickyGridHeadersGridView extends StickyGridHeadersGridView{

	public EUMStickyGridHeadersGridView(Context context) {
		super(context);
	}
	
    public EUMStickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EUMStickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public View getHeaderAt(int position) {
    	View result = null;
    	// getChildCount counts attached child views, so larger positions yield null.
    	if (position >= 0 && position < getChildCount()) {
    		result = super.getHeaderAt(position);
    	}
    	return result;
    }

}
