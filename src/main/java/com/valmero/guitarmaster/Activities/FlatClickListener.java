/*
 * Click handler for the flat button: moves the chord-by-key fragment's key one step down, wrapping
 * 0 to 11.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;

class FlatClickListener implements View.OnClickListener {
    final FragmentChordByKey fragment;
    FlatClickListener(FragmentChordByKey f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.shiftKey(-1);
    }
}
