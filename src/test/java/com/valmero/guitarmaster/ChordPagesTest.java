/*
 * Checks the chord pages through EUMMainActivity under Robolectric. setUp resets AppSettings to
 * page 0, base chord C, signature 2 and an empty purchase log before building the activity, so
 * each test starts from the same saved state. page(position) switches pages and then idles the
 * looper for one second. Recorder takes the place of the application's note player and captures
 * what a tap would play instead of sounding it.
 */
package com.valmero.guitarmaster;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.valmero.guitarmaster.Activities.EUMFragment;
import com.valmero.guitarmaster.Activities.EUMMainActivity;
import com.valmero.guitarmaster.Adapters.ChordByKeyAdapter;
import com.valmero.guitarmaster.Views.ChordCardView;
import com.valmero.guitarmaster.Views.NoteButtonView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.ChordHelper;
import com.valmero.guitarmaster.util.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChordPagesTest {

	/**
	 * Only playNotes is overridden, so no AudioTrack is created; playNote also ends up here.
	 */
	static class Recorder extends NotePlayer {
		ArrayList<Integer> notes;
		float delay;

		@Override
		public void playNotes(ArrayList<Integer> notes, float delayMs) {
			this.notes = notes;
			delay = delayMs;
		}
	}

	EUMMainActivity activity;

	@Before
	public void setUp() {
		AppSettings settings = AppSettings.getInstance();
		settings.setMenuPosition(0);
		settings.setBaseChord("C");
		settings.setSignature(2);
		settings.setPurchaseLog(new ArrayList<>());
		// Built after the settings are saved, because onCreate reads the saved page.
		activity = Robolectric.buildActivity(EUMMainActivity.class).setup().get();
	}

	View page(int position) {
		activity.onMenuItemSelected(position);
		idle();
		return activity.findViewById(R.id.main_content_frame);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void noteBoardTapSetsBaseOfEveryCard() {
		View root = page(0);
		ViewGroup panel = root.findViewById(R.id.chord_note_panel);
		((EUMFragment) activity.getFragmentManager().findFragmentById(R.id.main_content_frame)).onVisible();
		assertEquals(1, panel.getChildCount());
		ViewGroup board = (ViewGroup) panel.getChildAt(0);
		NoteButtonView tapped = null;
		for (int i = 0; i < board.getChildCount(); i++) {
			NoteButtonView b = (NoteButtonView) board.getChildAt(i);
			// Keeps the button labelled F#/Gb; the base chord is then expected to be saved with
			// the sharp spelling, F#.
			tapped = text(b.nameText).equals("F#/Gb") ? b : tapped;
		}
		tapped.performClick();
		assertEquals("F#", AppSettings.getInstance().getBaseChord());
		for (int i = 0; i < board.getChildCount(); i++) {
			// Only the tapped button should be selected.
			assertEquals(board.getChildAt(i) == tapped, board.getChildAt(i).isSelected());
		}
		GridView grid = root.findViewById(R.id.chord_grid);
		ArrayList<String> expected = new ArrayList<>(), titles = new ArrayList<>();
		for (String suffix : ChordHelper.loadChords(activity.getAssets()).allChords) {
			expected.add("F#" + suffix);
			// titles.size() equals the loop count, so a fresh card is requested for each index in
			// turn.
			titles.add(text(((ChordCardView) grid.getAdapter().getView(titles.size(), null, grid)).titleView));
		}
		assertEquals(expected.size(), grid.getAdapter().getCount());
		assertEquals(expected, titles);
	}

	@Test
	public void tappingUnlockedCardStrumsItAndFlashesBorder() {
		Recorder recorder = new Recorder();
		EUMApplication.instance.notePlayer = recorder;
		GridView grid = page(0).findViewById(R.id.chord_grid);
		// With base chord C, child 1 is expected to be the second chord, Cm.
		ChordCardView card = (ChordCardView) grid.getChildAt(1);
		grid.performItemClick(card, 1, 1);
		assertEquals("Cm", text(card.titleView));
		assertEquals(ChordHelper.findChord("Cm").chord.getNotes(), recorder.notes);
		// A strum spaces its notes 50 ms apart.
		assertEquals(50f, recorder.delay, 0);
		assertEquals(View.VISIBLE, card.findViewById(R.id.chord_card_border).getVisibility());
	}

	@Test
	public void chordsByKeyFollowTheKey() {
		View root = page(1);
		GridView grid = root.findViewById(R.id.chord_by_key_grid);
		ChordByKeyAdapter adapter = (ChordByKeyAdapter) ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
		TextView title = root.findViewById(R.id.chord_by_key_title_key);
		// Signature 2 from setUp names the key D.
		assertEquals("Key of D", text(title));
		// Pairs of title and roman-numeral level for the first two cells.
		String[] cells = {"D", "I", "Em", "ii"};
		for (int i = 0; i < 2; i++) {
			ChordCardView card = (ChordCardView) adapter.getView(i, null, grid);
			assertEquals(cells[2 * i], text(card.titleView));
			assertEquals(cells[2 * i + 1], text(card.levelView));
		}
		// Reusing position 0's card for position 1 is expected to clear slot 0 and store the card
		// under 1.
		ChordCardView recycled = adapter.getCell(0);
		adapter.getView(1, recycled, grid);
		assertNull(adapter.getCell(0));
		assertSame(recycled, adapter.getCell(1));
		String headers = "";
		for (int i = 0; i < adapter.getNumHeaders(); i++) {
			headers += text(adapter.getHeaderView(i, null, grid)) + " ";
		}
		assertEquals("BASIC 6 7 9 ", headers);

		ViewGroup keys = root.findViewById(R.id.chord_by_key_ks);
		RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) keys.getLayoutParams();
		int width = EUMApplication.instance.getScreenSize().x;
		// The key strip starts hidden past the right edge, with a left margin equal to the screen
		// width.
		assertEquals(width, margin.leftMargin);
		shadowOf(activity).clickMenuItem(R.id.action_key);
		idle();
		// The key menu item slides the strip in by 100 dp.
		assertEquals(width - UiUtils.dpToPx(100), margin.leftMargin);
		// The first key button is expected to pick signature 0 and hide the strip again.
		keys.getChildAt(0).performClick();
		idle();
		assertEquals(0, AppSettings.getInstance().getSignature());
		assertEquals(width, margin.leftMargin);

		root.findViewById(R.id.chord_by_key_button_flat).performClick();
		// Flat from signature 0 wraps to 11, the key of B; sharp then wraps back to 0.
		assertEquals(11, AppSettings.getInstance().getSignature());
		assertEquals("Key of B", text(title));
		assertEquals("B", text(((ChordCardView) adapter.getView(0, null, grid)).titleView));
		root.findViewById(R.id.chord_by_key_button_sharp).performClick();
		assertEquals(0, AppSettings.getInstance().getSignature());
	}
}
