/*
 * One string of the guitar neck: a full-size image view whose background is the string's bitmap
 * repeated horizontally, plus a same-size overlay image view stacked above it that starts
 * invisible. The bitmap comes from StringImageHelper for stringIndex and is reloaded whenever
 * setStringIndex is called.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valmero.guitarmaster.util.StringImageHelper;

public class StringTileView extends RelativeLayout {
    
    public int stringIndex;
    public int bandIndex;
    public ImageView tileView;
    public ImageView overlayView;
    
    public StringTileView(Context context) {
        super(context);
        initViews();
    }
    
    /**
     * Loads the string image immediately; the one-argument constructor leaves the tile empty until
     * setStringIndex.
     */
    public StringTileView(Context context, int stringIndex) {
    	this(context);
    	setStringIndex(stringIndex);
    }

    private void initViews() {
    	Context ctx = this.getContext();
    	
    	// Both views share one MATCH_PARENT params object; added second, the overlay draws above
    	// the tile.
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	tileView = new ImageView(ctx);
    	addView(tileView, params);
    	
    	// Overlay view
    	overlayView = new ImageView(ctx);
    	// INVISIBLE rather than GONE, so the overlay keeps its layout space.
    	overlayView.setVisibility(View.INVISIBLE);
    	addView(overlayView, params);
    }
    private void loadTile() {
    	
    	Resources resources = this.getResources();
    	// The resource id comes from StringImageHelper with false as its second argument.
    	Bitmap tileImage =  BitmapFactory.decodeResource(resources, 
    			StringImageHelper.getStringImage(this.stringIndex, false));
    	
    	BitmapDrawable tileDrawable = new BitmapDrawable(tileImage); 
    	// Repeats the bitmap along the tile's width instead of stretching it.
    	tileDrawable.setTileModeX(Shader.TileMode.REPEAT);
    	tileView.setBackground(tileDrawable);
    }
    public void setStringIndex(int index) {
    	stringIndex = index;
    	loadTile();
    }
    
}
