/*
 * A highlight marker inflated from R.layout.scale_highlight_fret_view whose text shows at full
 * opacity when selected and at 0.7 otherwise.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmero.guitarmaster.R;

public class ScaleHighlightFretView extends RelativeLayout {

    private TextView highlightText;
    
    public ScaleHighlightFretView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // View layout
        inflate(getContext(), R.layout.scale_highlight_fret_view, this);
        
        highlightText = (TextView)findViewById(R.id.scale_highlight_text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        float alpha = selected? 1.0f : 0.7f;
        highlightText.setAlpha(alpha);
    }

    public void setText(String text) {
        // Skips the update if the layout had no scale_highlight_text view.
        if (highlightText != null) {
            highlightText.setText(text);
        }
    }

}
