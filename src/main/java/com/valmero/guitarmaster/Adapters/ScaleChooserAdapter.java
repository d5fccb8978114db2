/*
 * Shows IntTriple items as sliding-menu rows, reusing a recycled row when one is given. The row
 * whose third value equals the saved menu position is marked as activated.
 */
package com.valmero.guitarmaster.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valmero.guitarmaster.Views.SlidingMenuItemView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.prefs.IntTriple;

import java.util.ArrayList;

public class ScaleChooserAdapter extends ArrayAdapter<IntTriple> {
    public ScaleChooserAdapter(Context context, ArrayList<IntTriple> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlidingMenuItemView view = (convertView == null?
        		new SlidingMenuItemView(getContext()) : (SlidingMenuItemView) convertView);
        
        view.setItem(getItem(position));
        // Only the triple's third field is compared; its first and second fields play no part in
        // the activated state.
        view.setActivated(view.getItem().third == AppSettings.getInstance().getMenuPosition());
        return view;
    }
}
