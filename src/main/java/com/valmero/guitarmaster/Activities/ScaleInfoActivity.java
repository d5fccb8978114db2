/*
 * Lists every scale from ScaleLibrary and offers a twelve-button tonic panel that slides in from
 * the right edge. onStart reloads the scales and rebuilds both the list and the panel each time
 * the activity becomes visible. onCreate only binds the views, and onStop clears the adapter's
 * selected index.
 */
package com.valmero.guitarmaster.Activities;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valmero.audiolib.NoteNames;
import com.valmero.audiolib.scale.AudioScale;
import com.valmero.guitarmaster.Adapters.ScaleInfoAdapter;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.Views.ScaleTonicButtonView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.ScaleLibrary;
import com.valmero.guitarmaster.util.UiUtils;

import java.util.ArrayList;

public class ScaleInfoActivity extends EUMActivity {
    private ArrayList<AudioScale> scales;
    private ListView scaleList;
    LinearLayout tonicPanel;
    ScaleInfoAdapter scaleAdapter;

    /**
     * The panel counts as off-screen when its left margin is at least the screen width. In that
     * case it is shown and animated over 300 ms to 100 dp short of the right edge; otherwise it
     * slides back out. Despite the name, a second call hides it.
     */
    final void showTonicPanel() {
        RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) tonicPanel.getLayoutParams();
        int startMargin = margin.leftMargin;
        int slideMargin = EUMApplication.instance.getScreenSize().x;
        if (startMargin >= slideMargin) {
            tonicPanel.setVisibility(View.VISIBLE);
            slideMargin -= UiUtils.dpToPx(100);
        }
        ValueAnimator animator = ValueAnimator.ofInt(startMargin, slideMargin);
        animator.addUpdateListener(new ScaleInfoSlideListener(this, margin));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Rebuilds the adapter on the scales just loaded and parks the tonic panel just beyond the
     * right edge. It then refills the panel with twelve buttons tagged 0..11, so repeated onStart
     * calls don't duplicate them.
     */
    private void setupList() {
        scaleAdapter = new ScaleInfoAdapter(getBaseContext(), 0, scales);
        scaleList.setAdapter(scaleAdapter);
        scaleList.setOnItemClickListener(new ScaleInfoItemClickListener(this));

        Point size = EUMApplication.instance.getScreenSize();
        RelativeLayout.LayoutParams target = (RelativeLayout.LayoutParams) tonicPanel.getLayoutParams();
        target.leftMargin = size.x;
        tonicPanel.setLayoutParams(target);
        tonicPanel.removeAllViews();

        for (int i = 0; i < 12; i++) {
            ScaleTonicButtonView btn = new ScaleTonicButtonView(getBaseContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1);
            btn.setText(NoteNames.noteName(i));
            btn.setTag(i);
            btn.setOnClickListener(new ScaleInfoTagClickListener(this));
            tonicPanel.addView(btn, params);
            if (i == 11) {
                btn.separator.setVisibility(View.GONE);
            }
        }
        updateTonicSelection();
    }

    /**
     * Selects only the button whose Integer tag equals the stored scale tonic.
     */
    final void updateTonicSelection() {
        int count = tonicPanel.getChildCount();
        int tonic = AppSettings.getInstance().getScaleTonic();
        for (int i = 0; i < count; i++) {
            ScaleTonicButtonView btn = (ScaleTonicButtonView) tonicPanel.getChildAt(i);
            btn.setSelected(tonic == (int) btn.getTag());
        }
    }

    private void loadScales() {
        // Called from onStart, so the list is reloaded from the assets on every start.
        scales = ScaleLibrary.loadScales(getAssets());
    }

    @Override
    public void onShareCompleted() {
        super.onShareCompleted();
        // scaleAdapter is created in onStart, so it can be null if a share completes before then.
        if (scaleAdapter != null) {
            scaleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_info);
        // Applies the push-left enter and exit animations as this activity opens.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        scaleList = (ListView) findViewById(R.id.scale_info_listView);
        tonicPanel = (LinearLayout) findViewById(R.id.scale_info_tonic_view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scale_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_tonic) {
            showTonicPanel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadScales();
        setupList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart always runs before onStop and sets scaleAdapter, so this call has an adapter.
        scaleAdapter.setSelectedIndex(-1);
    }
}
