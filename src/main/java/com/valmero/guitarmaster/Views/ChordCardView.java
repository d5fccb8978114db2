/*
 * Card view for one chord that shows its name, a fretboard diagram and an optional lock overlay
 * holding an upgrade view. Setting a name looks the chord up through ChordHelper and rebuilds the
 * title and diagram from it. Playing sends the chord's notes to the app's shared note player and
 * flashes the border. The fade-out that ends the flash carries a BorderAnimatorListener, which
 * hides the border again.
 */
package com.valmero.guitarmaster.Views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmero.audiolib.chord.Chord;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.util.ChordHelper;
import com.valmero.guitarmaster.util.FadeAnimations;

public class ChordCardView extends RelativeLayout
{
	public TextFitTextView titleView;
	public TextView levelView;
	ImageView borderView;
	private RelativeLayout lockLayout;
	private EUMUpgradeView upgradeView;
	FretboardView diagramView;
	private RelativeLayout diagramLayout;
	/**
	 * Starts false in initViews, so the overlay is built on the first setLock(true) and not
	 * before.
	 */
	private Boolean locked;
	private Chord chord;

	public ChordCardView(Context context, String chordName)
	{
		super(context);
		// initViews must run before setChordName, because updateDiagram writes into titleView and
		// diagramLayout, which are found there.
		initViews();
		setChordName(chordName);
	}

	private void initViews()
	{
		inflate(getContext(), R.layout.chord_card_view, this);

		locked = false;
		titleView = (TextFitTextView) findViewById(R.id.chord_card_title);
		// Because TextFitTextView caps its size at maxTextSize, the title can shrink to fit but
		// never grows past the layout's size.
		titleView.maxTextSize = titleView.getTextSize();
		levelView = (TextView) findViewById(R.id.chord_card_level);
		diagramLayout = (RelativeLayout) findViewById(R.id.chord_card_diagram);
		// A ViewGroup skips its own drawing by default; this turns drawing back on for the diagram
		// container.
		diagramLayout.setWillNotDraw(false);
		lockLayout = (RelativeLayout) findViewById(R.id.chord_card_lock);
		borderView = (ImageView) findViewById(R.id.chord_card_border);
		
		Typeface fontChord = EUMApplication.instance.fontChord;
		Typeface fontBold = EUMApplication.instance.fontBold;
		
		titleView.setTypeface(fontChord);
		levelView.setTypeface(fontBold);
		
		setSoundEffectsEnabled(false);
		
	}

	private void updateDiagram()
	{
		// With a null chord nothing is touched, so the title and any earlier diagram stay as they
		// were.
		if(chord != null)
		{
			titleView.setText(chord.name);
			// The previous diagram is removed first, so repeated setChordName calls leave exactly
			// one FretboardView in the layout.
			if (diagramView != null)
			{
				diagramLayout.removeView(diagramView);
				diagramView = null;
			}
			diagramView = new FretboardView(getContext(), chord);
			// The same colour is used for both dots and frets.
			int dotColor = this.getResources().getColor(R.color.kColorDiagram);
			diagramView.setDotColor(dotColor);
			diagramView.setFretColor(dotColor);
			diagramLayout.addView(diagramView, new RelativeLayout.LayoutParams(
			    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public Boolean isLocked()
	{
		return locked;
	}

	/**
	 * The border starts visible at alpha 0. Two alpha animations run: 0 to 1 with arguments 200
	 * and 0, and 1 to 0 with 200 and delay. Only the fade-out gets the listener, so the border is
	 * hidden after it ends.
	 */
	public void playBorderAnimation(int delay)
	{
		borderView.setVisibility(View.VISIBLE);
		borderView.setAlpha(0);
				
		FadeAnimations.animateAlpha(borderView, 0f, 1f, 200, 0);
		Animator fadeOut = FadeAnimations.animateAlpha(borderView, 1f, 0f, 200, delay);	
		
		fadeOut.addListener(new BorderAnimatorListener(this));
	}
	
	public void playChord()
	{
		// Needs a non-null chord; the border flash is passed a delay of 300.
		EUMApplication.instance.notePlayer.playNotes(chord.chord.getNotes(), 50.0f);
		playBorderAnimation(300);
	}
	
	public void setChordName(String chordName)
	{
		chord = ChordHelper.findChord(chordName);
		updateDiagram();
	}

	public void setLock(Boolean value)
	{
		// Views are only touched when the state changes, so repeated setLock(true) calls do not
		// stack upgrade views.
		if(value != locked)
		{
			locked = value;

			if(locked)
			{
				lockLayout.setVisibility(View.VISIBLE);
				upgradeView = new EUMUpgradeView(getContext(),EUMUpgradeViewType.CHORD_CELL);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lockLayout.addView(upgradeView, layoutParams);
			}
			else
			{
				lockLayout.setVisibility(View.GONE);
				// Clearing the children drops the upgrade view; nulling the field lets the next
				// lock build a fresh one.
				lockLayout.removeAllViews();
				upgradeView = null;
			}
		}
	}
}
