/*
 * Draws a chord diagram for model.chord: five horizontal lines with a thicker first one, one
 * vertical line per entry of getStringCount, "x" marks for -1 entries, dots for fretted entries,
 * and optional capo, base-fret and barre marks. Every onDraw first calls computeLayout, which
 * sizes everything from the canvas as fractions of width and height. Then it records the drawn
 * line positions in stringYs and noteXs, which drawDot and the barre code read to place marks. The
 * public setters store a style value and call invalidate unless suppressRedraw is set.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.valmero.audiolib.chord.ChordEntry;
import com.valmero.guitarmaster.util.UiUtils;

import java.util.ArrayList;

public class FretboardView extends View {

	/**
	 * The top grid line sits at 3/16 of the height, the bottom line at 7/8, and the first vertical
	 * line at 1/5 of the width.
	 */
	final static float topRatio = 3.0f/16.0f;
	final static float bottomRatio = 7.0f/8.0f;
	final static float leftRatio = 1.0f/5.0f;
	final static float spacingRatio = 4.0f/5.0f;
	
	/**
	 * (0.875 - 0.1875) / 4 = 0.171875 of the height per gap, which is 55 px at a height of 320.
	 */
	final static float stringSpacingRatio = (bottomRatio-topRatio)/4; // four spaces between the five horizontal lines
	/**
	 * dotSize and fretRatio are static and computeLayout overwrites them on every draw, so all
	 * instances read the values from whichever FretboardView drew last.
	 */
	static float dotSize = stringSpacingRatio * 4/5; 
	static float fretRatio = 1.0f/5.0f;
	
	int width, height;
	private int topLineWidth;
	int topLineInset;
	private int lineWidth;
	int lineInset;
	int fretSpacing;
	/**
	 * Holds the chord's string count, which is the number of vertical lines drawn.
	 */
	int fretCount;
	int nutX;
	int rightX;
	int leftLineX;
	int rightLineX;
	int topY;
	int bottomY;
	int stringSpacing;
	/**
	 * onDraw rebuilds both lists on every pass: the x of each vertical line and the y of each
	 * horizontal line. They stay null until the first draw, so readers fall back to ratio
	 * formulas.
	 */
	ArrayList<Integer> noteXs;
	ArrayList<Integer> stringYs;
	
	private Paint paint;
    private int dotColor;
    private int fretColor;
    private Boolean hasNoteColors;
    private Boolean drawZero;
    public Boolean suppressRedraw;
    public ChordEntry model;
    
	public FretboardView(Context context, ChordEntry model) {
		super(context);
        // Lets onDraw run for this View.
        this.setWillNotDraw(false);
        
    	dotColor = Color.GRAY;
    	fretColor = Color.GRAY;
        // Default stroke widths converted from dp: 4 dp for the top line, 1 dp for the others.
        topLineWidth = UiUtils.dpToPx(4);
        lineWidth = UiUtils.dpToPx(1);
        hasNoteColors = false;
        drawZero = false;
        suppressRedraw = false;
        this.model = model;
	}
	
    /**
     * Creates a fresh Paint on each pass, so color, stroke and text size always start from these
     * defaults. It must run before any drawing in onDraw.
     */
    private void computeLayout(Canvas canvas) {

		// setup painter
		paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        paint.setTextAlign(Paint.Align.CENTER);
        
        fretCount = model.chord.getStringCount();
        // (9 - strings) / 25 gives 0.12 for six strings and 0.2 for four; with the first line at
        // 0.2, both put the last vertical line at 0.8 of the width. dotSize is then capped just
        // below that spacing: for six strings, min(0.1375, 0.11) = 0.11.
        fretRatio = (9-fretCount)/25f;
        
        //Note: dotsize should be slightly smaller 
        dotSize = Math.min(stringSpacingRatio * 4/5, fretRatio - 0.01f );
        
        // prepare layout;
    	width = canvas.getWidth();
    	height = canvas.getHeight();
    	// Half-stroke insets shift lines so the stroke edges line up with the grid bounds.
    	topLineInset = topLineWidth/2;
    	lineInset = lineWidth/2;
    	// Example at 500x320 with six strings: fretSpacing 60, nutX 100, rightX 400, topY 60,
    	// bottomY 280, stringSpacing 55.
    	fretSpacing = (int)(width * fretRatio);
    	nutX = (int)(width * leftRatio);
    	rightX = nutX + fretSpacing * (fretCount-1);
    	leftLineX = nutX - lineInset;
    	rightLineX = rightX + lineInset;
    	topY = (int)(height * topRatio);
    	bottomY = (int)(height * bottomRatio);
    	stringSpacing = (int)(height * stringSpacingRatio);
    }

    /**
     * fret picks a vertical line and string picks the gap ending at horizontal line number string.
     * The diameter is width * dotSize.
     */
    private void drawDot(Canvas canvas, int fret, int string, int color, int style) {
    	
    	int dotWidth = (int) (width*dotSize);
    	int x = (int) (nutX + width * fretRatio * fret);
    	if (noteXs != null && noteXs.size() > fret) {
    		x = noteXs.get(fret);
    	}

    	// Midpoint between horizontal lines string-1 and string; string 0 lands half a gap above
    	// the top line, where open-string marks go.
    	int y = (int)(height * (topRatio + string * stringSpacingRatio - stringSpacingRatio/2f));
		
		// Prefers the measured line positions, for example (115 + 170) / 2 = 142 for string 2 in
		// the 500x320 layout. string 0 has no line above it and keeps the formula.
		if (stringYs != null && stringYs.size() > string  && string > 0) {
			int ya = stringYs.get(string);
			int yb = stringYs.get(string -1);
			y = (ya + yb)/2;
		}

		paint.setColor(color);
		int radius = dotWidth/2;
		// Only style <= 0 switches the paint to FILL; other values leave the paint's current
		// style.
		if (style <= 0) {
			paint.setStyle(Paint.Style.FILL);
		}
		canvas.drawCircle(x, y, radius, paint);
    }
    
    /**
     * note.x is the vertical line index and note.y the gap from noteOffset; a gap <= 0 draws
     * nothing.
     */
    private void drawNoteDot(Canvas canvas, Point note, int fret) {
    	
    	if (note.y > 0)
    	{
        	//TODO: Conditional to coloring
        	int dotColor = dotColorFor(fret);

            drawDot(canvas, note.x, note.y, dotColor, 0);
    	}
    }

    
	private void drawLine(Canvas canvas, Point p, Point q) {
		canvas.drawLine(p.x, p.y, q.x, q.y, paint);
	}
	
	/**
	 * Text size is 0.8 * size and is centered horizontally by the paint's CENTER alignment; the
	 * baseline sits 4 dp below center.y.
	 */
	private void drawLabel(Canvas canvas, String text, Point center, int size) {

		paint.setTextSize(textSizeFor(size));
		int textInset = UiUtils.dpToPx(4);
		canvas.drawText(text, center.x, textInset + center.y, paint);
	}
	private float textSizeFor(int size) {
		return size * 0.8f;
	}
	
	
	/**
	 * Maps a chord entry to a gap number. When highestFret <= 4 and the shifted value is positive,
	 * the raw fret is used; otherwise it is shifted by baseFret. Example: fret 7, baseFret 5,
	 * highestFret 8 gives 7 - 5 + 1 = 3, the third gap.
	 */
	int noteOffset(int fret) {
		int note = model.chord.getFrets().get(fret);
		
		int offset = note - model.chord.baseFret + 1;
		return offset > 0 && model.chord.highestFret <= 4 ? note : offset;
	}
	
    /**
     * Returns the dotColor field in both branches of the shown code.
     */
    int dotColorFor(int fret) {
    	
        int dotColor;
    	if (!hasNoteColors) {
    		dotColor = this.dotColor;
    	}else {
    		dotColor = this.dotColor;
    		ArrayList<Integer> nc = model.chord.noteColors;
    		if (nc != null && nc.size() > fret)
    		{
    			// Color
    			int cv = nc.get(fret);
    		}
    	}
		return dotColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a model there is nothing to lay out.
        if (model == null) return;
        
        computeLayout(canvas);
    
        // draw fret board: draw frets (horizontal)
        paint.setColor(fretColor);
        stringYs = new ArrayList<Integer>();
        // The first line is raised by half its thick stroke. The fifth is pinned to bottomY so it
        // meets the vertical lines even if integer rounding of the spacing drifts.
        for (int fret0=0; fret0 < 5; fret0++) {

        	int y = topY + stringSpacing * fret0;
        	int x0 = leftLineX;
        	int x1 = rightLineX;
        	
        	paint.setStrokeWidth(fret0 == 0? topLineWidth : lineWidth);
        	if (fret0 == 0) {
        		y = y - topLineInset;
        	}else if (fret0 == 4){
        		y = bottomY;
        	}
        	
        	// store computed y values
        	stringYs.add(y);

        	drawLine(canvas,  new Point(x0, y), new Point(x1, y));
        }
        
        //draw neck (vertical)
        noteXs = new ArrayList<Integer>();
    	// The vertical lines keep the lineWidth stroke left by the last horizontal iteration.
    	for (int string = 0; string < fretCount; string++) {
        	int x =  nutX + fretSpacing * string;
        	int y0 = topY - topLineInset;
        	
    		// The outer lines move half a stroke onto leftLineX/rightLineX to meet the horizontal
    		// line ends, and start topLineWidth/2 higher to cover the thick top line's corners.
    		if (string == fretCount -1 || string == 0)  {
        		y0 = y0 - topLineWidth/2;
        		// First and last string:
        		if (string == 0) { x = leftLineX;}else { x = rightLineX; }
        	}   	

        	noteXs.add(x);
        	drawLine(canvas, new Point(x, y0), new Point(x, bottomY));
        } 

    	//=================== chords
    	// draw fret noes
    	ArrayList<Integer> fn = model.chord.getFrets();
    	
    	if (model.chord.capo > 0)
    	{
    		// capo
    		String capoTitle = String.format("Capo%d", model.chord.capo);
    		
    		// The label fills the margin under the grid: at height 320, capoSize = 40, centered at
    		// y 300, with text size 32.
    		int capoSize = height - bottomY;
    		Point capoPt = new Point(width/2, bottomY + capoSize/2);
    		drawLabel(canvas, capoTitle, capoPt, capoSize);
    	}
    	// A chord reaching past fret 4 gets its baseFret number in the left margin beside the
    	// first gap, with text at about 0.96 of a gap. Otherwise a capo becomes a band across the
    	// gap numbered capo.
    	if (model.chord.highestFret > 4) {
    		//label fretboard
    		String title = String.format("%d", model.chord.baseFret);
    		
			Point p = new Point(leftLineX/2, topY + stringSpacing/2);
			drawLabel(canvas, title, p, (int)(stringSpacing*1.2));
		}else if (model.chord.capo > 0) {
			
			// The fret color at alpha 0xcc, with thickness at least half a gap or 1.2 dot
			// diameters.
			int gray = Color.argb(0xcc, Color.red(fretColor), Color.green(fretColor), Color.blue(fretColor));
			paint.setColor(gray);
			int thick = (int)Math.max(width * dotSize * 1.2, stringSpacing/2);
			paint.setStrokeWidth(thick);
			// draw capo line
			int y = (int)(height * (topRatio + model.chord.capo * stringSpacingRatio - stringSpacingRatio/2) - topLineWidth/2);
			Point p1 = new Point(leftLineX, y);
			Point p2 = new Point(rightLineX, y);

			drawLine(canvas, p1, p2);
		}
        
        // Open and muted marks. A -1 entry draws "x" midway up the top margin, with text at 0.8 *
        // topY and x from the ratio formula rather than noteXs. A 0 entry draws a dot above the
        // top line only when drawZero is set.
        for (int fret = 0; fret < fretCount; fret++) {
        	int stringValue = fn.get(fret);
        	// x[= -1]
        	if (stringValue == -1)
        	{
        		int x = (int) (nutX + width * fretRatio * fret);
        		int y = topY/2;
        		drawLabel(canvas, "x", new Point(x, y), topY);
        	}else if (stringValue == 0){
        		// empty: draw [0] for note only
            	if (drawZero) {
            		drawDot(canvas, fret, 0, dotColor, 2);
            	}
        	}

        }
        
        for (int fret = 0; fret < fretCount; fret++) {
        	int offset = noteOffset(fret);
        	drawNoteDot(canvas, new Point(fret, offset), fret);
        }

    	// The barre band spans (end - start) spacings at the start entry's gap; for example, six
    	// strings at width 500 from 0 to 5 gives 0.12 * 500 * 5 = 300 px.
    	if (model.chord.hasBarre)
    	{
    		int selectedStart = model.chord.barre.getStart();
    		
    		// Draw beaming lines
    		float w = width * fretRatio;
    		int xw = (int)(w * (model.chord.barre.getEnd() - selectedStart));
    		
    		// opaque over colored dot;
    		int bandColor = dotColorFor(selectedStart);
    		int alpha = Color.alpha(bandColor);
    		// Color.alpha is 0..255, so only a fully transparent color is treated as opaque here;
    		// the band is then drawn at 60%, so 255 becomes 153.
    		if (alpha <= 0 || alpha > 255) alpha = 0xff;
    		alpha = (int)(alpha *0.6);
    		int color = Color.argb(alpha, 
    				Color.red(bandColor), 
    				Color.green(bandColor),
    				Color.blue(bandColor));
    		paint.setColor(color);
    		
    	
    		// The same thickness as a dot diameter, so the band covers the dots it joins.
    		int thick = (int)(width*dotSize);
    		paint.setStrokeWidth(thick);
    		
    		int strOffset = noteOffset(selectedStart);

        	// The same gap-to-y mapping as drawDot, using noteOffset of the barre's start entry.
        	int y = (int)(height * (topRatio + strOffset * stringSpacingRatio - stringSpacingRatio/2f));
    		
    		if (stringYs != null && stringYs.size() > strOffset  && strOffset > 0) {
    			int ya = stringYs.get(strOffset);
    			int yb = stringYs.get(strOffset -1);
    			y = (ya + yb)/2;
    		}
    		
    		int x = (int) (nutX + width * fretRatio * selectedStart);
    		if (noteXs != null && noteXs.size() > selectedStart) {
    			x = noteXs.get(selectedStart);
    		}
    		
    		x -= 1; // for stroke width
    		
    		drawLine(canvas, new Point(x, y), 
    				new Point(x + xw, y));
    	}
    }
    
    //////////////////////////////////// Public things
    public void setDrawZero(Boolean drawZero) {
        this.drawZero = drawZero;
        
        // With suppressRedraw true the value is only stored and appears at the next draw triggered
        // elsewhere; the other setters do the same.
        if (!suppressRedraw) {
            invalidate(); //redraw
        }
    }

    public void setFretColor(int fretColor) {
        this.fretColor = fretColor;
        if (!suppressRedraw) {
            invalidate(); //redraw
        }
    }
    
    public void setDotColor(int value) {
        this.dotColor = value;
        if (!suppressRedraw) {
            invalidate(); //redraw
        }
    }
    
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        if (!suppressRedraw) {
            invalidate(); //redraw
        }
    }
    
    public void setTopLineWidth(int lineWidth) {
        this.topLineWidth = lineWidth;
        if (!suppressRedraw) {
            invalidate(); //redraw
        }
    }
}
