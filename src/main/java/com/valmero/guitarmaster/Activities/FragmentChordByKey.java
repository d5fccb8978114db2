/*
 * Shows the chords of the key stored in AppSettings as a three-column grid split into sections,
 * with flat and sharp buttons and a twelve-button key panel that slides in from the right edge.
 * shiftKey saves the new key to AppSettings and then calls refreshKey, which updates the title,
 * the panel selection and the grid together. onCreateView binds the views and listeners, and
 * onVisible loads the chord data, builds the adapter and fills the key panel. refreshKey needs
 * chordAdapter, which only onVisible creates, so it must not run before onVisible.
 */
package com.valmero.guitarmaster.Activities;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmero.audiolib.NoteNames;
import com.valmero.audiolib.chord.ChordLibrary;
import com.valmero.guitarmaster.Adapters.ChordByKeyAdapter;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.Views.EUMStickyGridHeadersGridView;
import com.valmero.guitarmaster.Views.ScaleTonicButtonView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.ChordHelper;
import com.valmero.guitarmaster.util.UiUtils;

import java.util.ArrayList;

public class FragmentChordByKey extends EUMFragment {
    /**
     * Created in onVisible and null until then, which is why refresh checks it.
     */
    ChordByKeyAdapter chordAdapter;
    ChordLibrary chordData;
    private EUMStickyGridHeadersGridView chordGrid;
    private Button flatButton;
    private Button sharpButton;
    private TextView keyTitle;
    LinearLayout keyButtons;

    /**
     * Adds offset to the stored key index and folds the result back into 0..11: a negative result
     * becomes 11 and a result of 12 or more becomes 0, so single steps wrap. For example, 0 with
     * -1 gives 11, and 11 with +1 gives 0. The key is saved before refreshKey so the label and the
     * panel both read the new value.
     */
    final void shiftKey(int offset) {
        int signature = AppSettings.getInstance().getSignature();
        signature += offset;
        if (signature < 0) {
            signature = 11;
        } else if (signature >= 12) {
            signature = 0;
        }
        AppSettings.getInstance().setSignature(signature);
        refreshKey();
    }

    /**
     * The label and the panel read the signature from AppSettings, and notifyDataSetChanged then
     * makes the grid rebuild its cells.
     */
    final void refreshKey() {
        updateKeyLabel();
        updateKeySelection();
        chordAdapter.notifyDataSetChanged();
    }

    private void updateKeyLabel() {
        int signature = AppSettings.getInstance().getSignature();
        String key = NoteNames.keyName(signature);
        keyTitle.setText(key);
    }

    /**
     * Slides the key panel by animating its left margin over 300 ms. A margin at or past the
     * screen width means the panel is off-screen, so it is made visible and slid to the screen
     * width minus 100 dp, leaving a 100 dp strip showing. Otherwise it slides back to the screen
     * width. On a 1080 px screen where 100 dp is 300 px, calls alternate between 1080 to 780 and
     * 780 to 1080.
     */
    final void toggleKeyPanel() {
        RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) keyButtons.getLayoutParams();
        int startMargin = margin.leftMargin;
        int slideMargin = EUMApplication.instance.getScreenSize().x;
        if (startMargin >= slideMargin) {
            keyButtons.setVisibility(View.VISIBLE);
            slideMargin -= UiUtils.dpToPx(100);
        }
        ValueAnimator animator = ValueAnimator.ofInt(startMargin, slideMargin);
        animator.addUpdateListener(new KeyFragmentSlideListener(this, margin));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Parks the panel just past the right edge, the position toggleKeyPanel treats as hidden, and
     * refills it with twelve key buttons. removeAllViews keeps repeated onVisible calls from
     * adding a second set.
     */
    private void buildKeyPanel() {
        Point size = EUMApplication.instance.getScreenSize();
        RelativeLayout.LayoutParams target = (RelativeLayout.LayoutParams) keyButtons.getLayoutParams();
        target.leftMargin = size.x;
        keyButtons.setLayoutParams(target);
        keyButtons.removeAllViews();

        for (int i = 0; i < 12; i++) {
            ScaleTonicButtonView btn = new ScaleTonicButtonView(getActivity().getBaseContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1);
            btn.setText(NoteNames.keyShortName(i));
            btn.titleText.setTypeface(EUMApplication.instance.fontChord);
            // The tag holds the key index 0..11 that updateKeySelection compares with the stored
            // signature.
            btn.setTag(i);
            btn.setOnClickListener(new KeyFragmentTagClickListener(this));
            keyButtons.addView(btn, params);
            if (i == 11) {
                btn.separator.setVisibility(View.GONE);
            }
        }
        updateKeySelection();
    }

    /**
     * Selects exactly the button whose Integer tag equals the stored signature. With no buttons
     * yet, the loop does nothing.
     */
    private void updateKeySelection() {
        int count = keyButtons.getChildCount();
        int signature = AppSettings.getInstance().getSignature();
        for (int i = 0; i < count; i++) {
            ScaleTonicButtonView btn = (ScaleTonicButtonView) keyButtons.getChildAt(i);
            btn.setSelected(signature == (int) btn.getTag());
        }
    }

    @Override
    public void onVisible() {
        Activity activity = getActivity();
        if (activity != null) {
            updateKeyLabel();

            chordData = ChordHelper.loadChords(activity.getAssets());
            // Section order in the grid follows this list. Each name must be a key in
            // groups.
            ArrayList<String> major = new ArrayList<>(4);
            major.add("BASIC");
            major.add("6");
            major.add("7");
            major.add("9");

            // Builds the per-section lists in the order of major, plus one flat list, combine,
            // with every section's chords back to back. The adapter receives both forms along with
            // the section names.
            ArrayList<ArrayList<String>> groups = new ArrayList<>(major.size());
            ArrayList<String> combine = new ArrayList<>();
            for (String s : major) {
                ArrayList<String> chords = chordData.groups.get(s);
                // A seven-entry section gets a blank string inserted at index 6, so it ends up
                // with eight entries and its former seventh chord moves to index 7.
                if (chords.size() == 7) {
                    chords.add(6, "");
                }
                groups.add(chords);
                combine.addAll(chords);
            }
            chordGrid.setNumColumns(3);
            chordAdapter = new ChordByKeyAdapter(activity.getBaseContext(),
                    0, combine, major, groups, chordData.degrees);
            chordGrid.setAdapter(chordAdapter);
            chordGrid.setOnItemClickListener(new KeyFragmentItemClickListener(this));
            buildKeyPanel();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (chordAdapter != null) {
            chordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_chord_by_key, container, false);
        chordGrid = (EUMStickyGridHeadersGridView) rootView.findViewById(R.id.chord_by_key_grid);
        flatButton = (Button)rootView.findViewById(R.id.chord_by_key_button_flat);
        sharpButton = (Button)rootView.findViewById(R.id.chord_by_key_button_sharp);
        keyTitle = (TextView) rootView.findViewById(R.id.chord_by_key_title_key);
        flatButton.setTypeface(EUMApplication.instance.fontIcon);
        sharpButton.setTypeface(EUMApplication.instance.fontIcon);
        keyTitle.setTypeface(EUMApplication.instance.fontChord);
        flatButton.setOnClickListener(new FlatClickListener(this));
        sharpButton.setOnClickListener(new KeyFragmentClickListener(this));
        keyButtons = (LinearLayout) rootView.findViewById(R.id.chord_by_key_ks);

        chordGrid.setSoundEffectsEnabled(false);
        // Views and listeners are bound before this point because onVisible uses chordGrid,
        // keyTitle and keyButtons.
        postUpdate();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The key menu action toggles the panel and is consumed; other items go to the superclass.
        if (item.getItemId() == R.id.action_key) {
            toggleKeyPanel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
