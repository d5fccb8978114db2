/*
 * Shows every chord from the loaded chord library in a grid, beneath a board of note buttons built
 * for the screen width. onVisible rebuilds the board and the adapter each time it runs. It also
 * marks the note whose chord name matches the base chord stored in AppSettings. onCreateView only
 * binds the grid and the panel that holds the board.
 */
package com.valmero.guitarmaster.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.valmero.audiolib.AudioLib;
import com.valmero.audiolib.chord.ChordLibrary;
import com.valmero.guitarmaster.Adapters.ChordAdapterType;
import com.valmero.guitarmaster.Adapters.ChordNameAdapter;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.Views.NoteButtonView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.ChordHelper;
import com.valmero.guitarmaster.util.UiUtils;

public class FragmentChordByNote extends EUMFragment {
    ChordLibrary chordData;
    private GridView chordGrid;
    private RelativeLayout notePanel;
    RelativeLayout noteBoard;
    ChordNameAdapter chordAdapter;

    /**
     * For each note button, turns its label into a note with UiUtils.baseNote and asks
     * AudioLib.chordName for that note, passing 0 for both other arguments. The button is selected
     * only when the result matches the stored base chord, ignoring case; every other button is
     * deselected.
     */
    final void updateNoteSelection() {
        String base = AppSettings.getInstance().getBaseChord();
        for (int i = 0; i < noteBoard.getChildCount(); i++) {
            NoteButtonView note = (NoteButtonView) noteBoard.getChildAt(i);
            String chord = AudioLib.chordName(UiUtils.baseNote(note.nameText.getText().toString()), 0, 0);
            note.setSelected(base.equalsIgnoreCase(chord));
        }
    }

    @Override
    public void onVisible() {
        Activity activity = getActivity();
        if (activity != null) {
            noteBoard = ChordHelper.buildNoteLayout(EUMApplication.instance.getScreenSize().x, -1);
            // Clear the old board so that repeated onVisible calls don't stack a second one.
            notePanel.removeAllViews();
            notePanel.addView(noteBoard);
            updateNoteSelection();
            // Each note button gets its own listener, each holding this fragment.
            for (int i = 0; i < noteBoard.getChildCount(); i++) {
                noteBoard.getChildAt(i).setOnClickListener(new NoteFragmentChordClickListener(this));
            }

            chordData = ChordHelper.loadChords(activity.getAssets());
            chordAdapter = new ChordNameAdapter(activity.getBaseContext(), 0,
                    chordData.allChords, ChordAdapterType.CHORD_BY_NOTE);
            chordGrid.setAdapter(chordAdapter);
            chordGrid.setOnItemClickListener(new NoteFragmentItemClickListener(this));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // chordAdapter is only set in onVisible, so it can be null here.
        if (chordAdapter != null) {
            chordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_chord, container, false);
        chordGrid = (GridView) rootView.findViewById(R.id.chord_grid);
        notePanel = (RelativeLayout) rootView.findViewById(R.id.chord_note_panel);
        chordGrid.setSoundEffectsEnabled(false);
        postUpdate();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
