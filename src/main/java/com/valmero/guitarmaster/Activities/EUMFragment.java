package com.valmero.guitarmaster.Activities;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Base page: onVisible runs two loop passes after postUpdate.
 */
public class EUMFragment extends Fragment {
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's menu items reach the page's onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    public void postUpdate() {
        new Handler().post(new FragmentRunnable(this));
    }

    public void onVisible() {
    }

    public void refresh() {
    }
}
