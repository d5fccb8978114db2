/*
 * A note button built from R.layout.note_button, with a name label and an optional level label in
 * app fonts. Selection switches both labels between colors from resources.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.util.UiUtils;

public class NoteButtonView extends RelativeLayout {

    public TextView nameText; 
    public TextView levelText; 
    
    public NoteButtonView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // View layout
        inflate(getContext(), R.layout.note_button, this);

        this.nameText = (TextView)findViewById(R.id.note_button_text);
        this.levelText = (TextView)findViewById(R.id.note_button_level);
        
        // Reads typefaces from EUMApplication.instance, which must be set before any button is
        // built.
        this.nameText.setTypeface(EUMApplication.instance.fontChord);
        this.levelText.setTypeface(EUMApplication.instance.fontBold);
    }

    /**
     * A negative key hides the level label. Otherwise the level text comes from UiUtils.noteLabel
     * applied to the current name text, so set the name before calling this.
     */
    public void setLevelWithKey(int key) {
        if (key >= 0) {
            String level = UiUtils.noteLabel(nameText.getText().toString(), key);
            this.levelText.setText(level);
            this.levelText.setVisibility(View.VISIBLE);
        }else {
            this.levelText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both labels follow the selected state: the name uses the selected or normal note color,
        // and the level turns white when selected.
        this.nameText.setTextColor(selected? getResources().getColor(R.color.kColorNoteButtonTextSelected) : getResources().getColor(R.color.kColorNoteButtonTextNormal));
        this.levelText.setTextColor(selected? Color.WHITE : getResources().getColor(R.color.kColorLevel));
    }

}
