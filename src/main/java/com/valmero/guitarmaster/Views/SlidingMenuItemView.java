/*
 * A sliding-menu row driven by an IntTriple. first is the icon resource, second is the title
 * string resource, and third is the value compared with AppSettings' menu position. The row shows
 * at full opacity when its third value matches the saved position and at 0.7 otherwise.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.prefs.IntTriple;

public class SlidingMenuItemView extends LinearLayout {

    TextView titleText;
    ImageView iconView;
    IntTriple item;

    public SlidingMenuItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // View layout
        inflate(getContext(), R.layout.sliding_menu_item, this);

        titleText = (TextView)findViewById(R.id.sliding_menu_item_title);
        titleText.setTypeface(EUMApplication.instance.fontMedium);

        iconView = (ImageView)findViewById(R.id.sliding_menu_item_img);

    }

    public IntTriple getItem() {
        return item;
    }

    /**
     * Requires setItem with a non-null item first, since it reads item.third.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        float alpha = this.item.third == AppSettings.getInstance().getMenuPosition()? 1.f : 0.7f;
        setAlpha(alpha);
    }

    /**
     * A null item is stored, but the title and icon keep whatever they showed before.
     */
    public void setItem(IntTriple item) {
            this.item = item;
            if (item != null) {
                titleText.setText(getResources().getText(item.second));
                iconView.setImageResource(item.first);
            }
    }

}
