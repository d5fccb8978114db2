/*
 * Forwards a tap on a list row to the main activity's onMenuItemSelected with the row position;
 * the view and id are ignored.
 */
package com.valmero.guitarmaster.Activities;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final EUMMainActivity activity;
    MainItemClickListener(EUMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onMenuItemSelected(position);
    }
}
