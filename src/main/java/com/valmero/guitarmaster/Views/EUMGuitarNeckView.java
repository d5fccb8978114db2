/*
 * Draws a vertical guitar neck: fret lines, fret numbers, position markers and one touchable strip
 * per string, with note circles laid over them by layoutChord. Each note view is indexed twice.
 * notesByFret groups notes by the hand position (starting fret) that can reach them, and
 * highlightFret uses it. notesByPosition groups them by the fret they sit on, and capo visibility
 * and the fret-number range use it. Touches on a string strip come back through handleStringTouch,
 * which plays the pitch under the finger and shows a click circle. Layout values come from XML
 * attributes, read before setupViews, or from defaults filled in there.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmero.audiolib.NoteNames;
import com.valmero.audiolib.NoteUtils;
import com.valmero.audiolib.theory.NoteBank;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class EUMGuitarNeckView extends RelativeLayout
{
	/**
	 * Base size of a note circle; configureNote and handleStringTouch multiply it by getScale, so
	 * density 2 gives 52 px.
	 */
	static int noteSize = 26;
	/**
	 * Sets how many fret lines and numbers are built, and the last fret fretAtY can return.
	 */
	static int fretCount = 24;
	static int fretOffset = 13;
	static int markerOffset = 13;
	static int defaultNoteSize = 26;
	
	/**
	 * Only the attribute constructors set this (default 100); the one-argument constructor leaves
	 * it 0 when setupViews runs.
	 */
	public int fretHeight;
	public int[] dotFrets;
	/**
	 * Left offsets of the strings in dp; the array length sets how many string strips are created
	 * and how many entries layoutChord's string list may index.
	 */
	public int[] stringPositions;
	
	StringTileView selectedString;
	private RelativeLayout notesLayout;
	private RelativeLayout fretboardLayout;
	private RelativeLayout clickLayout;
	ArrayList<StringTileView> stringViews;
	/**
	 * Hand position (fret) to a map from note number to view, rebuilt by each layoutChord call.
	 */
	private HashMap<Integer, HashMap<Integer, RelativeLayout>> notesByFret;
	/**
	 * Fret a note sits on to every note view placed on that fret.
	 */
	private HashMap<Integer, ArrayList<RelativeLayout>> notesByPosition;
	private ArrayList<TextView> fretNumberViews;
	private ArrayList<RelativeLayout> noteViews;
	private int selectedFret;
	/**
	 * Largest gap between neighbouring strings' base values, minus one; it widens each hand
	 * position's reach in registerNote and highlightFret.
	 */
	private int maxNoteGap;

	/**
	 * Half the mean spacing between string strips, in px.
	 */
	float stringGap;

	public EUMGuitarNeckView(Context context)
	{
		super(context);
		setupViews();
	}

	public EUMGuitarNeckView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes(attrs);
		setupViews();
	}

	public EUMGuitarNeckView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		readAttributes(attrs);
		setupViews();
	}
	
	private RelativeLayout createNoteLayout(int note, String rootNote,
	    int stringIndex, int bandIndex, boolean roundEnds, int romanNumeral, String chordName, String keyName)
	{
		String noteString = NoteNames.noteName(keyName, note % 12, romanNumeral, chordName,
		    AppSettings.getInstance().getUseNote());
		
		return buildNoteLayout(note, noteString, rootNote,
		    stringIndex, bandIndex, roundEnds);
	}
	
	private RelativeLayout buildNoteLayout(int note, String noteString,
	    String rootNote, int stringIndex, int bandIndex, boolean roundEnds)
	{
		// The fret this note sits on for the given string; note 47 on a string with base 45 lands
		// on fret 2.
		int fretPosition = note - bandIndex;

		RelativeLayout relativeLayout = new RelativeLayout(getContext());

		// Notes below zero are shown as "X"
		String displayText = "X";

		if(note < 0)
		{
			relativeLayout.setBackgroundResource(R.drawable.shape_note_red);
		}
		else
		{
			//blue backgrounds and root notes
			if(noteString.equalsIgnoreCase(rootNote) || note%12 == NoteUtils.noteIndex(rootNote))
			{
				// Blue marks the root, matched either by spelled name ignoring case or by pitch
				// class against rootNote's index.
				relativeLayout.setBackgroundResource(R.drawable.shape_note_blue);
			}
			else
			{
				relativeLayout.setBackgroundResource(R.drawable.shape_note_green);
			}
			// Only non-negative notes show their name; negative ones keep the red "X".
			displayText = noteString;
		}

		configureNote(relativeLayout, displayText, note, fretPosition, stringIndex, roundEnds);
		return relativeLayout;
	}

	private ArrayList<Integer> sortIntegers(ArrayList<Integer> list)
	{
		// Sorts in place and returns the same list.
		Collections.sort(list);
		return list;
	}

	private void setupViews()
	{
		inflate(getContext(), R.layout.guitar_neck_layout, this);

		notesLayout = (RelativeLayout)findViewById(R.id.guitar_neck_view_notes);
		fretboardLayout = (RelativeLayout)findViewById(R.id.guitar_neck_view_strings_frets);
		clickLayout = (RelativeLayout)findViewById(R.id.guitar_neck_view_click);
		
		for(int i = 0; i < fretCount; i++)
		{
			ImageView line = new ImageView(getContext());
			line.setImageResource(R.mipmap.guitar_fret);
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
			layout.topMargin = fretHeight * (i + 1) + i * fretOffset;
			fretboardLayout.addView(line, layout);
		}

		setupFretNumbers();

		//Fret markers	
		if(!isInEditMode())
		{
			// Touch handling, defaults, markers and strips are skipped in the layout editor
			// preview.
			clickLayout.setOnTouchListener(new NeckTouchListener(this));
			if(stringPositions == null)
			{
				stringPositions = new int[] {45, 77, 109, 139, 170, 200};
			}
			
			if (dotFrets == null)
			{
				dotFrets = new int[] {2, 4, 6, 8, 11, 14, 16, 18};
			}
			
				for(int i = 0; i < dotFrets.length; i++)
				{
					int fretNumber = dotFrets[i];
					int markerPosition;

					// Fret 11 gets two markers, between strings 1–2 and 3–4; every other marked
					// fret gets one between strings 2 and 3. This needs at least five string
					// positions.
					if(fretNumber == 11)
					{
						markerPosition = midStringPosition(1, 2);
						addFretMarker(fretNumber, markerPosition);
						markerPosition = midStringPosition(3, 4);
						addFretMarker(fretNumber, markerPosition);
					}
					else
					{
						markerPosition = midStringPosition(2, 3);
						addFretMarker(fretNumber, markerPosition);
					}
				}
			
			stringViews = new ArrayList<StringTileView>();
			int stringWidth = UiUtils.dpToPx(18);

			int min = 0, max = 0;
			for(int i = 0; i < stringPositions.length; i++)
			{
				StringTileView st = new StringTileView(getContext(), i);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					stringWidth,
					LayoutParams.MATCH_PARENT);
				lp.leftMargin = getStringLeftMargin(i);
				fretboardLayout.addView(st, lp);
				stringViews.add(st);
				// min and max keep the first and last strip margins; with margins 45 and 200 px
				// over six strings, stringGap is 155/5/2 = 15.5.
				if(i == 0) min = lp.leftMargin;
				else if(i == stringPositions.length - 1) max = lp.leftMargin;
			}
			
			stringGap = ((float)max - min) / (stringPositions.length - 1) / 2;
		}
	}

	private void readAttributes(AttributeSet attrs)
	{
		int themeAttributes[] = R.styleable.EUMChordDiagramView;
		int defStyle = 0;
		int defStyleRes = 0;
		Context context = getContext();
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
		    themeAttributes, defStyle, defStyleRes);

		try
		{
			// Defaults to 100 when the attribute is absent.
			fretHeight = a.getInteger(R.styleable.EUMChordDiagramView_fretHeight,
			    100);

			if(!isInEditMode())
			{
				
				int dotFretsId = a.getResourceId(R.styleable.EUMChordDiagramView_dotFrets,
				    0);
				if(dotFretsId != 0)
				{
					dotFrets = a.getResources().getIntArray(dotFretsId);
				}

				int stringPositionsId = a.getResourceId(
				    R.styleable.EUMChordDiagramView_stringPositions, 0);
				if(stringPositionsId != 0)
				{
					stringPositions = a.getResources().getIntArray(
					    stringPositionsId);
				}
			}
		}
		finally
		{
			// Recycling in finally returns the TypedArray even when reading a resource throws.
			a.recycle();
		}
	}

	/**
	 * Records one note view. It goes under each hand position from fretPosition-maxNoteGap (not
	 * below 0) up to fretPosition that layoutChord already created. With maxNoteGap 4, a note on
	 * fret 7 goes under positions 3 to 7. Positions missing from notesByFret are skipped, so only
	 * frets taken from the first string can hold notes.
	 */
	private void registerNote(RelativeLayout relativeLayout, int note,
	    int bandIndex)
	{
		int fretPosition = note - bandIndex;

		Boolean useLeftHand = AppSettings.getInstance().getUseLeftHand();
		
		// Notes with a negative fret are not indexed in either map.
		if(fretPosition >= 0)
		{
			for(int i = Math.max(fretPosition - maxNoteGap, 0); i <= fretPosition; i++)
			{
				Integer fretKey = i;
				if(notesByFret.containsKey(fretKey))
				{
					HashMap<Integer, RelativeLayout> noteMap = notesByFret
					    .get(fretKey);
					if(noteMap != null)
					{
						Integer noteKey = note;
						if(noteMap.containsKey(noteKey))
						{
							// On a duplicate pitch within one position, the left-hand setting
							// keeps the first view; otherwise the later view replaces it.
							if(useLeftHand)
							{
								continue;
							}
							else
							{
								noteMap.remove(noteKey);
							}
						}
						noteMap.put(noteKey, relativeLayout);
					}
				}
			}

			// Independently of hand positions, the view is listed under the fret it actually sits
			// on.
			Integer fretKey = fretPosition;
			if(notesByPosition.containsKey(fretKey))
			{
				ArrayList<RelativeLayout> positionNotes = notesByPosition
				    .get(fretPosition);
				positionNotes.add(relativeLayout);

			}
			else
			{
				ArrayList<RelativeLayout> positionNotes = new ArrayList<RelativeLayout>();
				positionNotes.add(relativeLayout);
				notesByPosition.put(fretPosition, positionNotes);
			}
		}
	}

	private void configureNote(RelativeLayout relativeLayout, String noteString,
	    int note, int fretPosition, int stringIndex, boolean roundEnds)
	{

		int scaledNoteSize = (int)(getScale() * noteSize);

		TextView textView = new TextView(getContext());
		textView.setText(noteString);
		textView.setTypeface(EUMApplication.instance.fontRegular);
		textView.setTextSize(15.0f);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		relativeLayout.addView(textView, new RelativeLayout.LayoutParams(
		    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The tag holds the note number.
		relativeLayout.setTag(note);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
		    scaledNoteSize, scaledNoteSize);
		// Fret 0 keeps a top margin of 0, so open-string notes sit at the top edge.
		if(fretPosition > 0)
			layout.topMargin = fretPosition(fretPosition) + UiUtils.dpToPx(noteSize) - noteSize / 2;
		
		// Centres the circle on the string strip: strip left, plus half the 18dp strip width, plus
		// 3dp, minus half the circle.
		layout.leftMargin = getStringLeftMargin(stringIndex) + (UiUtils.dpToPx(18) / 2)
		    + (UiUtils.dpToPx(3)) - scaledNoteSize / 2;

		notesLayout.addView(relativeLayout, layout);
	}

	void handleStringTouch(StringTileView stringView, float x, float y)
	{
		// A y past the last fret gives -1 and the touch is ignored.
		int fret = fretAtY(y);
		if(fret != -1)
		{
			// Pitch is the string's base value plus the fret, using the bandIndex layoutChord
			// assigned to the strip.
			int note = stringView.bandIndex + fret;
			EUMApplication.instance.notePlayer.playNote(note);

			int scaledNoteSize = (int)(getScale() * noteSize);

			RelativeLayout clickEffect = new RelativeLayout(getContext());
			clickEffect.setBackgroundResource(R.drawable.shape_string_click_by_scale);
			clickEffect.setAlpha(0.8f);
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
			    scaledNoteSize, scaledNoteSize);
			if(fret > 0)
				layout.topMargin = fretPosition(fret) + UiUtils.dpToPx(noteSize) - noteSize / 2;

			// The click circle is centred horizontally on x.
			layout.leftMargin = (int)(x - scaledNoteSize / 2);
			// Index 0 puts the click circle beneath the note circles.
			notesLayout.addView(clickEffect, 0, layout);

			Animation animation = AnimationUtils.loadAnimation(getContext(),
			    R.anim.anim_string_click_by_scale);
			animation.setAnimationListener(new HideOnAnimationEndListener(this, clickEffect));
			clickEffect.startAnimation(animation);
		}
	}

	private int getStringLeftMargin(int stringIndex)
	{
		return UiUtils.dpToPx(stringPositions[stringIndex]);
	}
	
	private void setupFretNumbers()
	{
		ViewGroup layout = fretboardLayout;

		// Earlier number views are removed first, so a repeated call does not duplicate them.
		if(fretNumberViews != null)
		{
			for(TextView view : fretNumberViews)
			{
				layout.removeView(view);
			}
		}

		fretNumberViews = new ArrayList<TextView>();

		for(int i = 1; i <= fretCount; i++)
		{
			TextView textView = new TextView(getContext());
			textView.setTextColor(Color.WHITE);
			textView.setText(String.valueOf(i));
			textView.setTag(i);
			textView.setTextSize(36.0f);

			if(!this.isInEditMode())
				textView.setTypeface(EUMApplication.instance.fontRegular);
			
			textView.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					fretHeight);
			// Number i is centred on fretPosition(i) and shifted by fretOffset; with fretHeight
			// 100 and fretOffset 13, number 2 gets 163 - 50 + 13 = 126.
			layoutParams.topMargin = fretPosition(i) - fretHeight / 2 + fretOffset;
			layout.addView(textView, layoutParams);
			fretNumberViews.add(textView);
		}
	}
	
	private void scrollToFret(int fret)
	{
		// Scrolls only when the grandparent is a ScrollView, placing fretPosition(fret+1) minus
		// half a fret height at the top.
		ViewParent parent = getParent().getParent();
		if (parent instanceof ScrollView)
		{
			((ScrollView) parent).scrollTo(0, fretPosition(fret+1) - fretHeight / 2);
		}
	}

	int fretAtY(float y)
	{
		// Returns 0 for y <= 0, a fret 0–24 when y falls in [fretPosition(i), fretPosition(i+1)),
		// and -1 beyond that.
		if(y <= 0)
			return 0;

		// With fretHeight 100 and fretOffset 13, frets start at 0, 50 and 163, so y = 100 gives
		// fret 1.
		for(int i = 0; i <= fretCount; i++)
		{
			if(y >= fretPosition(i) && y < fretPosition(i + 1))
				return i;
		}

		return -1;
	}
	
	public int fretPosition(int i)
	{
		int result;
		if(i == 0)
		{
			result = 0;
		}
		else
		{
			// Fret i (i ≥ 1) sits at fretHeight*(i-0.5) + fretOffset*(i-1); with 100 and 13, fret
			// 3 is at 250 + 26 = 276.
			result = (int)(fretHeight * ((i - 1) + 0.5)) + fretOffset * (i - 1);
		}
		return result;
	}
	
	public ArrayList<RelativeLayout> layoutChord(ArrayList<Integer> noteBank,
			ArrayList<Integer> strings, int key, String chordName, String rootNote)
	{

		// Clears the note views of any previous layout.
		notesLayout.removeAllViews();

		maxNoteGap = 0;
		// Base values 40, 45, 50 give gaps of 5 each, so maxNoteGap becomes 4.
		for(int i = 0; i < strings.size() - 1; i++)
		{
			int a = strings.get(i + 1);
			int b = strings.get(i);
			maxNoteGap = Math.max(Math.abs(a - b) - 1, maxNoteGap);
		}

		notesByFret = new HashMap<Integer, HashMap<Integer, RelativeLayout>>();
		notesByPosition = new HashMap<Integer, ArrayList<RelativeLayout>>();
		ArrayList<RelativeLayout> notes = new ArrayList<RelativeLayout>();
		noteBank = NoteBank.transpose(noteBank, key);
		String rootNoteStr = NoteNames.keyName(key, key, AppSettings.getInstance().getUseNote());
		// Hand positions below the capo are not created, and updateFretVisibility hides notes
		// sitting below it.
		int capo = AppSettings.getInstance().getEffectiveCapo();

		for(int i = 0; i < strings.size(); i++)
		{
			int bandIndex = strings.get(i);
			// Each strip learns its string's base value so touches play the right pitch.
			stringViews.get(i).bandIndex = bandIndex;
			ArrayList<Integer> stringNoteBank = NoteBank.notesOnString(noteBank, bandIndex, fretCount);

			// Only the first string's notes define the hand positions: note minus base gives the
			// fret, kept when at or above the capo.
			if(i == 0)
			{
				for(int n = 0; n < stringNoteBank.size(); n++)
				{
					int value = stringNoteBank.get(n) - bandIndex;

					// Kept as new Integer: FragmentScale.selectFret compares frets by reference.
					if(value >= capo)
						notesByFret.put(new Integer(value), new HashMap<Integer, RelativeLayout>());
				}
			}

			for(int n = 0; n < stringNoteBank.size(); n++)
			{
				int value = stringNoteBank.get(n);
				// The key's name is passed as the root used for colouring, while the rootNote
				// argument feeds the note naming.
				RelativeLayout layout = createNoteLayout(value, rootNoteStr, i,
				    bandIndex, false, key, chordName, rootNote);
				notes.add(layout);
				registerNote(layout, value, bandIndex);
			}
		}

		// Keeps every created view, including hidden ones, for highlightFret to dim.
		noteViews = notes;

		removeNonMatchingNotes(chordName);
		
		updateFretVisibility();

		return notes;
	}

	/**
	 * Walks hand positions from highest to lowest, sorting each position's notes and finding the
	 * lowest note plus 12. A position is dropped when that octave is missing or its index differs
	 * from the chord's note count. The walk stops at the first position that passes, keeping it
	 * and every lower one. With three chord notes and sorted notes 40, 43, 47, 52, the octave 52
	 * is at index 3, so that position passes.
	 */
	private void removeNonMatchingNotes(String chordName)
	{
		if(notesByFret == null || notesByFret.keySet().size() <= 0)
			return;

		ArrayList<Integer> chordNoteBank = NoteBank.chordNotes(chordName);

		ArrayList<Integer> listToSort = new ArrayList<Integer>();
		for(Integer notePosition : notesByFret.keySet())
		{
			listToSort.add(notePosition);
		}

		listToSort = sortIntegers(listToSort);
		
		for(int i = listToSort.size() - 1; i >= 0; i--)
		{
			Integer notePosition = listToSort.get(i);
			
			if(notesByFret.containsKey(notePosition))
			{
				HashMap<Integer, RelativeLayout> noteMap = notesByFret
				    .get(notePosition);
				if(noteMap != null)
				{
					Boolean noteGap12 = false;
					ArrayList<Integer> listToSort2 = new ArrayList<Integer>();

					for(Integer note : noteMap.keySet())
					{
						listToSort2.add(note);
					}

					listToSort2 = sortIntegers(listToSort2);
					int i12 = listToSort2.indexOf(listToSort2.get(0) + 12);
					noteGap12 = i12 == -1 ? true : i12 != chordNoteBank.size() ? true : noteGap12;

					if(!noteGap12)
					{
						return;
					}

					notesByFret.remove(notePosition);
				}
			}
		}
	}
	
	private void updateFretVisibility()
    {
	    // Null until the first layoutChord call.
	    if (notesByPosition == null)
	        return;

	    int capo = AppSettings.getInstance().getEffectiveCapo();
	    
	    Set<Integer> fretSet = notesByPosition.keySet();
	    for (Integer fretKey : fretSet)
	    {
	    	ArrayList<RelativeLayout> fretLayouts = notesByPosition.get(fretKey);
	    	if (fretLayouts != null)
	    	{
	    		int fret = fretKey;
	    		
	    		for (RelativeLayout fretLayout : fretLayouts)
	    		{
	    			// With capo 3, notes sitting on frets 0 to 2 are hidden.
	    			fretLayout.setVisibility(fret < capo ? View.GONE: View.VISIBLE);
	    			
	    		}
	    	}
	    }
    }

	void addFretMarker(int position, int margin)
	{
		ImageView marker = new ImageView(getContext());
		marker.setImageResource(R.mipmap.guitar_marker);
		RelativeLayout.LayoutParams markerLayout = new RelativeLayout.LayoutParams(
				UiUtils.dpToPx(25), 
				LayoutParams.WRAP_CONTENT);
		markerLayout.leftMargin = margin;
		// The marker's top sits at fretPosition(position+1) minus markerOffset; margin is used as
		// px directly.
		markerLayout.topMargin = fretPosition(position + 1) - markerOffset;
		fretboardLayout.addView(marker, markerLayout);
	}

	int midStringPosition(int index1, int index2)
	{
		// Averages two dp positions less 7 with integer division, then scales to px with rounding;
		// the defaults for strings 2 and 3 give (109+139-7)/2 = 120, which is 240 at density 2.
		int next = (stringPositions[index1] + stringPositions[index2] - 7) / 2;

		return (int)(next * getScale() + 0.5f);
	}
	
	/**
	 * Stores the fret, then returns early before the first layout. A negative fret restores full
	 * alpha on every note and number. A known hand position dims all notes to 0.3, shows that
	 * position's notes at full alpha, scrolls to it and narrows the bright fret numbers. An
	 * unknown position leaves the views unchanged.
	 */
	public void highlightFret(int fret)
	{
		selectedFret = fret;
		if(notesByFret == null || noteViews == null)
			return;
		
		HashMap<Integer, RelativeLayout> map;
		if (fret < 0)
		{
			for(RelativeLayout r : noteViews)
			{
				r.setAlpha(1.0f);
			}
			
			for(TextView tv : fretNumberViews)
			{
				tv.setAlpha(1.0f);
			}
			
			return;
		}
		else
		{
			Integer fretKey = fret;
			if (notesByFret.containsKey(fretKey))
			{
				map = notesByFret.get(fret);
				
				for(RelativeLayout r : noteViews)
				{
					r.setAlpha(0.3f);
				}
				
				for(RelativeLayout r : map.values())
				{
					r.setAlpha(1.0f);
				}
			} 
			else
			{
				return;
			}
		}
		
		scrollToFret(fret);
		
		// Find the highest fret holding a highlighted note, then dim the other fret numbers
		
		int maxFret = fret + maxNoteGap;
		// Steps down from fret + maxNoteGap to the highest fret holding one of the highlighted
		// views, stopping at fret itself; with fret 5 and maxNoteGap 4 it checks 9, 8, 7 and so
		// on.
		Boolean found;
		do
		{
			found = false;
			Integer maxFretKey = maxFret;
			if (notesByPosition.containsKey(maxFretKey))
			{
				ArrayList<RelativeLayout> list = notesByPosition.get(maxFretKey);
				for(RelativeLayout r : list)
				{
					if (map.containsValue(r))
					{
						found = true;
						break;
					}
				}
			}
			
			if (!found)
			{
				maxFret--;
			}
		}
		while(!found && maxFret > fret);
		
		// Only numbers from fret to maxFret stay bright.
		for(TextView tv : fretNumberViews)
		{
			Integer i = (Integer) tv.getTag();
			if (i >= fret && i <= maxFret)
			{
				tv.setAlpha(1.0f);
			}
			else
			{
				tv.setAlpha(0.3f);
			}
		}
	}

	/**
	 * Sorted hand positions from the last layout, or null when there are none.
	 */
	public ArrayList<Integer> getListHighlightFret() {
		ArrayList<Integer> listToSort = null;
		if (notesByFret != null && notesByFret.size() > 0) {
			listToSort = new ArrayList<Integer>();
			for (Integer i : notesByFret.keySet()) {
				listToSort.add(i);
			}
			
			listToSort = sortIntegers(listToSort);
		}
		
		return listToSort;
	}

	
	/**
	 * Returns a fixed 2 in the layout editor preview, where the application instance is not used.
	 */
	float getScale()
	{
		if(this.isInEditMode())
		{
			return 2;
		} 
		else
		{
			return EUMApplication.instance.density;
		}
	}	
}
