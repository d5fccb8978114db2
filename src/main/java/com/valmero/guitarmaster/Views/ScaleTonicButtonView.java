/*
 * A tonic picker button inflated from R.layout.scale_tonic_button, exposing its icon, title and
 * separator views publicly so callers can change them. The title uses the app's regular font.
 * Selecting the button switches the title between the highlight color and the normal tonic color.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;

public class ScaleTonicButtonView extends RelativeLayout {

    public ImageView iconView;
    public TextView titleText;
    public LinearLayout separator;

    public ScaleTonicButtonView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // View layout
        inflate(getContext(), R.layout.scale_tonic_button, this);
        
        iconView = (ImageView)findViewById(R.id.scale_tonic_button_image);
        
        titleText = (TextView)findViewById(R.id.scale_tonic_button_text);
        titleText.setTypeface(EUMApplication.instance.fontRegular);
        
        separator = (LinearLayout)findViewById(R.id.scale_tonic_button_separator);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only the title color follows selection; the icon and separator keep their look.
        this.titleText.setTextColor(selected? getResources().getColor(R.color.kColorHighlight) : getResources().getColor(R.color.kColorScaleTonicItemNoraml));
    }

    public void setText(String text) {
        this.titleText.setText(text);
    }

}
