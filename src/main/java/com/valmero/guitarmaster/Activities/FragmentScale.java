/*
 * Shows the scale chosen in AppSettings on a guitar neck view, with a title, a detail line and a
 * column of buttons for the neck's highlight frets. loadScale reads the tonic and scale index,
 * lays the scale out on the neck and then rebuilds the fret buttons. Those buttons share the
 * selectedFret and fretViews state with selectFret and toggleHighlight. The highlight button
 * slides its margin, and the fret buttons follow with staggered margin animations. Views are bound
 * in onVisible, so loadScale, selectFret and toggleHighlight need onVisible to have run first.
 */
package com.valmero.guitarmaster.Activities;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmero.audiolib.NoteNames;
import com.valmero.audiolib.scale.AudioScale;
import com.valmero.audiolib.scale.ScaleIntervals;
import com.valmero.guitarmaster.EUMApplication;
import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.Views.EUMGuitarNeckView;
import com.valmero.guitarmaster.Views.ScaleHighlightFretView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.ScaleLibrary;
import com.valmero.guitarmaster.util.UiUtils;

import java.util.ArrayList;

public class FragmentScale extends EUMFragment {
    private EUMGuitarNeckView neckView;
    private LinearLayout highlightContainer;
    private Button highlightButton;
    private TextView scaleTitle;
    private TextView scaleDetail;
    private RelativeLayout topBar;

    AudioScale scaleData;
    /**
     * Tag value of the selected fret button; null when the scale has no highlight frets.
     */
    private Integer selectedFret;
    private ArrayList<ScaleHighlightFretView> fretViews;
    /**
     * Left margins in dp, converted with UiUtils.dpToPx where used. The highlight button sits at
     * 20 when off and 0 when on. Fret buttons sit at 50 when highlighting is off. When it is on,
     * unselected buttons move to 20 and the selected one to 10, so it stands 10 dp further left.
     */
    static int highlightOffMargin = 20;
    static int highlightOnMargin = 0;
    static int fretBaseMargin = 50;
    static int fretHideMargin = 20;
    static int fretSelectedMargin = 10;

    /**
     * Animates the left margin of target from its current value to toX, starting after offset ms.
     * The target must sit in a LinearLayout because its params are cast to
     * LinearLayout.LayoutParams. The listener is handed those params and the view.
     */
    private void animateMargin(View target, long duration, long offset, int toX) {
        LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) target.getLayoutParams();
        int fromX = margin.leftMargin;
        ValueAnimator animator = ValueAnimator.ofInt(fromX, toX);
        animator.addUpdateListener(new ScaleFragmentSlideListener(this, margin, target));
        animator.setDuration(duration);
        animator.setStartDelay(offset);
        animator.start();
    }

    private void toggleHighlightButton(Boolean highlight) {
        highlightButton.setSelected(highlight);
        int toX = UiUtils.dpToPx(highlight ? highlightOnMargin : highlightOffMargin);
        animateMargin(highlightButton, 100, 0, toX);
    }

    /**
     * Moves every fret button, each starting 30 ms after the one before. When turning on, the
     * first waits 100 ms, the length of the button's own slide, so three frets start at 100, 130
     * and 160 ms. When turning off, they start at 0, 30 and 60 ms and all return to the base
     * margin.
     */
    private void animateFretViews(Boolean highlight) {
        int toX;
        int toX2;
        long startDelay = highlight ? 100 : 0;
        if (highlight) {
            toX = UiUtils.dpToPx(fretHideMargin);
            toX2 = UiUtils.dpToPx(fretSelectedMargin);
        } else {
            toX = toX2 = UiUtils.dpToPx(fretBaseMargin);
        }
        for (ScaleHighlightFretView fret : fretViews) {
            animateMargin(fret, 150, startDelay, fret.isSelected() ? toX2 : toX);
            startDelay += 30;
        }
    }

    private void updateTitle() {
        if (scaleData != null) {
            int tonic = AppSettings.getInstance().getScaleTonic();
            String title = String.format("%s %s", NoteNames.noteName(tonic), scaleData.name);
            scaleTitle.setText(title);
            scaleDetail.setText(scaleData.getDetail(tonic));
        }
    }

    /**
     * Matches each button's Integer tag to selectedFret with equals. Returns null when
     * selectedFret is null or no button carries it.
     */
    private ScaleHighlightFretView findSelectedFret() {
        for (ScaleHighlightFretView fret : fretViews) {
            Object tag = fret.getTag();
            if (tag.equals(selectedFret)) {
                return fret;
            }
        }
        return null;
    }

    /**
     * The new state is read from the button's selection, so the button alone records whether
     * highlighting is on.
     */
    final void toggleHighlight() {
        Boolean highlight = !highlightButton.isSelected();
        // With no fret selected (a scale without highlight frets) the neck is cleared.
        neckView.highlightFret(highlight && selectedFret != null ? selectedFret : -1);
        toggleHighlightButton(highlight);
        animateFretViews(highlight);
    }

    /**
     * layoutChord runs first so that buildFretViews reads getListHighlightFret after the neck
     * holds the new scale. updateTitle then uses the scaleData just loaded.
     */
    final void loadScale() {
        ArrayList<Integer> tuning = EUMApplication.tuner.getTuning();
        int tonic = AppSettings.getInstance().getScaleTonic();
        scaleData = ScaleLibrary.findScale(
                AppSettings.getInstance().getScaleIdx(), getActivity().getAssets());
        ArrayList<Integer> intervals = ScaleIntervals.fromFormula(scaleData.formula);
        neckView.layoutChord(intervals, tuning, tonic, scaleData.formula, scaleData.name);
        updateTitle();
        buildFretViews();
    }

    private void buildFretViews() {
        highlightContainer.removeAllViews();
        // A rebuild always starts with highlighting off, so the new buttons, placed at the base
        // margin, match the button state.
        if (highlightButton.isSelected()) {
            toggleHighlightButton(false);
        }
        ArrayList<Integer> highlightFrets = neckView.getListHighlightFret();
        // With no frets the container stays empty, with no fret views and no fret selected.
        if (highlightFrets == null || highlightFrets.size() <= 0) {
            selectedFret = null;
            fretViews = new ArrayList<>();
            return;
        }
        int margin = UiUtils.dpToPx(fretBaseMargin);
        int margin2 = UiUtils.dpToPx(4);
        selectedFret = highlightFrets.get(0);
        fretViews = new ArrayList<>();
        for (int i = 0; i < highlightFrets.size(); i++) {
            Integer fret = highlightFrets.get(i);
            ScaleHighlightFretView fretView = new ScaleHighlightFretView(getActivity().getBaseContext());
            fretView.setTag(fret);
            fretView.setText(String.valueOf(fret));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1);
            params.leftMargin = margin;
            params.bottomMargin = margin2;

            // Index 0 gets the first-style background, the last index the last-style one, and all
            // others the plain one. With a single fret only the first-style is used; with three
            // frets they are first, plain and last.
            int resource = R.drawable.selector_scale_fret;
            if (i == 0) {
                resource = R.drawable.selector_scale_fret_first;
            } else if (i == highlightFrets.size() - 1) {
                resource = R.drawable.selector_scale_fret_last;
            }

            fretView.setSelected(fret == selectedFret);
            fretView.setBackgroundResource(resource);
            highlightContainer.addView(fretView, params);
            fretViews.add(fretView);
            fretView.setOnClickListener(new ScaleFragmentTagClickListener(this));
        }
    }

    @Override
    public void onVisible() {
        // Views are looked up here rather than in onCreateView, and each call resizes the neck and
        // reloads the scale.
        neckView = (EUMGuitarNeckView) rootView.findViewById(R.id.scale_guitar_neck_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) neckView.getLayoutParams();
        // Update size of the neck view for scale fragment.
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(
                params.width,
                neckView.fretPosition(26));
        neckView.setLayoutParams(newParams);

        highlightContainer = (LinearLayout) rootView.findViewById(R.id.scale_highlight_fret_container);
        highlightButton = (Button) rootView.findViewById(R.id.scale_highlight_fret_sh);
        highlightButton.setOnClickListener(new ScaleFragmentClickListener(this));
        scaleTitle = (TextView) rootView.findViewById(R.id.scale_title);
        scaleDetail = (TextView) rootView.findViewById(R.id.scale_detail);
        scaleTitle.setTypeface(EUMApplication.instance.fontMedium);
        scaleDetail.setTypeface(EUMApplication.instance.fontRegular);
        loadScale();
    }

    /**
     * The old button, if found, drops back to the hide margin and the new one moves to the
     * selected margin. The neck then highlights the new fret.
     */
    public void selectFret(Integer fret) {
        if (selectedFret != fret) {
            ScaleHighlightFretView selected = findSelectedFret();
            if (selected != null) {
                selected.setSelected(false);
                animateMargin(selected, 100, 0, UiUtils.dpToPx(fretHideMargin));
            }
            selectedFret = fret;
            selected = findSelectedFret();
            if (selected != null) {
                selected.setSelected(true);
                animateMargin(selected, 100, 0, UiUtils.dpToPx(fretSelectedMargin));
            }
            neckView.highlightFret(fret);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_scale, container, false);
        topBar = (RelativeLayout) rootView.findViewById(R.id.scale_top_bar);
        topBar.setOnClickListener(new ScaleFragmentPlayClickListener(this));
        postUpdate();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_scale_info) {
            EUMActivity activity = (EUMActivity) getActivity();
            activity.launchActivity(ScaleInfoActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the settings flagged the scale as changed and the neck was already
        // built. The flag is cleared first so later resumes don't reload again, and the work is
        // posted to run after onResume returns.
        if (AppSettings.getInstance().scaleDirty && neckView != null) {
            AppSettings.getInstance().scaleDirty = false;
            new Handler().post(new ScaleFragmentRunnable(this));

        }
    }
}
