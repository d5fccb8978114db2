/*
 * Robolectric tests for the scale page and the scale list. setUp sets scale index 1 with tonic 2,
 * which gives "D Natural Minor". It also installs a player that records every note list, opens the
 * main activity and picks drawer item 2 to show the scale page. The first test checks how the neck
 * draws the scale, the fret-position highlight and touch-to-play. The second checks a capo with no
 * fret positions left. The last walks through ScaleInfoActivity, changes the tonic there, and
 * checks the main page after it resumes.
 */
package com.valmero.guitarmaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmero.guitarmaster.Activities.EUMMainActivity;
import com.valmero.guitarmaster.Activities.ScaleInfoActivity;
import com.valmero.guitarmaster.Views.EUMGuitarNeckView;
import com.valmero.guitarmaster.Views.ScaleInfoItemView;
import com.valmero.guitarmaster.prefs.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScalePagesTest {
	/**
	 * Each playback appends its whole note list, so played.get(0) is the first playback and
	 * played.get(1) the second.
	 */
	final List<List<Integer>> played = new ArrayList<>();
	ActivityController<EUMMainActivity> main;

	@Before
	public void setUp() {
		AppSettings s = AppSettings.getInstance();
		s.setMenuPosition(0);
		s.setScaleIdx(1);
		s.setScaleTonic(2);
		s.setPurchaseLog(new ArrayList<>());
		EUMApplication.instance.notePlayer = new NotePlayer() {
			@Override
			public void playNotes(ArrayList<Integer> notes, float delayMs) {
				played.add(notes);
			}
		};
		main = Robolectric.buildActivity(EUMMainActivity.class).setup();
		ListView drawer = main.get().findViewById(R.id.main_drawer_list);
		// Drawer position 2 opens the scale page. The idle lets that page finish its posted layout
		// work.
		drawer.performItemClick(null, 2, 2);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return ((TextView) main.get().findViewById(id)).getText().toString();
	}

	@Test
	public void scaleOnTheNeck() {
		EUMMainActivity a = main.get();
		assertEquals("D Natural Minor", text(R.id.scale_title));
		assertEquals("1 2 b3 4 5 b6 b7  (D E F G A Bb C)", text(R.id.scale_detail));
		EUMGuitarNeckView neck = a.findViewById(R.id.scale_guitar_neck_view);
		ViewGroup notes = neck.findViewById(R.id.guitar_neck_view_notes);
		// Indexed by pitch class, with 0 as C. Each note view's tag is a note number, and the
		// number modulo 12 picks its expected label. For example, tag 50 gives 50 % 12 = 2, which
		// is "D", the tonic, and only the tonic is drawn with the blue background.
		List<String> names = Arrays.asList("C", "", "D", "", "E", "F", "", "G", "", "A", "Bb", "");
		int blue = ((GradientDrawable) a.getDrawable(R.drawable.shape_note_blue)).getColor().getDefaultColor();
		HashSet<Integer> classes = new HashSet<>();
		for (int i = 0; i < notes.getChildCount(); i++) {
			ViewGroup n = (ViewGroup) notes.getChildAt(i);
			int pc = (Integer) n.getTag() % 12;
			classes.add(pc);
			assertEquals(names.get(pc), ((TextView) n.getChildAt(0)).getText());
			int bg = ((GradientDrawable) n.getBackground()).getColor().getDefaultColor();
			assertEquals(pc == 2, bg == blue);
		}
		assertEquals(new HashSet<>(Arrays.asList(0, 2, 4, 5, 7, 9, 10)), classes);

		a.findViewById(R.id.scale_top_bar).performClick();
		// Clicking the top bar plays the scale up one octave, from 50 to 62. Taking each value
		// modulo 12 gives D E F G A Bb C D.
		assertEquals(Arrays.asList(50, 52, 53, 55, 57, 58, 60, 62), played.get(0));

		View highlight = a.findViewById(R.id.scale_highlight_fret_sh);
		ViewGroup frets = a.findViewById(R.id.scale_highlight_fret_container);
		assertTrue(frets.getChildCount() > 2);
		// With the highlight on, only the notes in one fret position keep alpha 1. That set covers
		// all 7 pitch classes but not every note on the neck.
		highlight.performClick();
		assertTrue(highlight.isSelected());
		HashSet<Integer> first = bright(notes), pcs = new HashSet<>();
		for (int i : first) pcs.add((Integer) notes.getChildAt(i).getTag() % 12);
		assertEquals(7, pcs.size());
		assertTrue(first.size() < notes.getChildCount());
		// Choosing the third position button changes which notes are lit and moves the selection
		// to that button. It also scrolls the ScrollView that holds the neck, which is the neck's
		// grandparent.
		frets.getChildAt(2).performClick();
		idle();
		HashSet<Integer> third = bright(notes);
		assertNotEquals(first, third);
		assertTrue(frets.getChildAt(2).isSelected());
		assertFalse(frets.getChildAt(0).isSelected());
		assertTrue(((ScrollView) neck.getParent().getParent()).getScrollY() > 0);
		// A second click turns the highlight off, and every note goes back to full opacity.
		highlight.performClick();
		assertFalse(highlight.isSelected());
		assertEquals(notes.getChildCount(), bright(notes).size());

		ViewGroup strings = neck.findViewById(R.id.guitar_neck_view_strings_frets);
		View a2 = strings.getChildAt(strings.getChildCount() - 5);
		int count = notes.getChildCount();
		float x = (a2.getLeft() + a2.getRight()) / 2f;
		// Aims 26 units below fret 24 on the string view picked above. The touch plays only note
		// 69 and adds one more note view at index 0 with no tag.
		float y = neck.fretPosition(24) + 26;
		neck.findViewById(R.id.guitar_neck_view_click)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		assertEquals(Arrays.asList(69), played.get(1));
		assertEquals(count + 1, notes.getChildCount());
		assertNull(notes.getChildAt(0).getTag());
	}

	@Test
	public void highlightWithNoFretPositions() throws Exception {
		// Reaches AppSettings' private prefs by reflection and turns on a capo at fret 21. This
		// leaves the page with no fret-position buttons. The highlight can still be selected and
		// then lights every note. The finally block turns useCapo off because the prefs outlive
		// this test.
		Field field = AppSettings.class.getDeclaredField("prefs");
		field.setAccessible(true);
		SharedPreferences prefs = (SharedPreferences) field.get(AppSettings.getInstance());
		prefs.edit().putBoolean("useCapo", true).putInt("capoPos", 21).commit();
		try {
			// Menu position 2 makes the new activity open straight onto the scale page.
			AppSettings.getInstance().setMenuPosition(2);
			EUMMainActivity a = Robolectric.buildActivity(EUMMainActivity.class).setup().get();
			idle();
			assertEquals(0, ((ViewGroup) a.findViewById(R.id.scale_highlight_fret_container)).getChildCount());
			View highlight = a.findViewById(R.id.scale_highlight_fret_sh);
			highlight.performClick();
			assertTrue(highlight.isSelected());
			ViewGroup notes = a.findViewById(R.id.guitar_neck_view_notes);
			assertEquals(notes.getChildCount(), bright(notes).size());
		} finally {
			prefs.edit().putBoolean("useCapo", false).commit();
		}
	}

	/** Indices of the note views at full opacity. */
	static HashSet<Integer> bright(ViewGroup notes) {
		// Fails the test if any note's alpha is neither 1 nor .3. Returns the indices of the notes
		// at 1.
		HashSet<Integer> on = new HashSet<>();
		for (int i = 0; i < notes.getChildCount(); i++) {
			float alpha = notes.getChildAt(i).getAlpha();
			assertTrue(alpha == 1f || alpha == .3f);
			if (alpha == 1f) on.add(i);
		}
		return on;
	}

	@Test
	public void scaleList() throws Exception {
		// The menu click only records the intent. The test pauses main and builds
		// ScaleInfoActivity from that intent itself, as the system would on a real switch.
		shadowOf(main.get()).clickMenuItem(R.id.action_scale_info);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		main.pause();
		ScaleInfoActivity info = Robolectric.buildActivity(ScaleInfoActivity.class, intent).setup().get();
		idle();
		ListView list = info.findViewById(R.id.scale_info_listView);
		// The list holds 8 scales. For tonic D, row 0 shows D E F# G A B C# and row 1 is Natural
		// Minor.
		assertEquals(8, list.getCount());
		assertEquals("D E F# G A B C#", row(list, 0).detailText.getText().toString());
		assertEquals("Natural Minor", row(list, 1).titleText.getText().toString());
		assertEquals("D E F G A Bb C", row(list, 1).detailText.getText().toString());

		row(list, 0).playButton.performClick();
		idle();
		assertEquals(Arrays.asList(50, 52, 54, 55, 57, 59, 61, 62), played.get(0));
		assertTrue(row(list, 0).playButton.isSelected());
		long start = System.currentTimeMillis();
		// The play button stays selected while its scale plays. This loop pumps the looper in real
		// time for up to 10 seconds until the button clears. The check after it requires that to
		// take over 1300 ms.
		while (row(list, 0).playButton.isSelected() && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
			idle();
		}
		assertFalse(row(list, 0).playButton.isSelected());
		assertTrue(System.currentTimeMillis() - start > 1300);

		Menu menu = new RoboMenu(info);
		info.onCreateOptionsMenu(menu);
		info.onOptionsItemSelected(menu.findItem(R.id.action_tonic));
		// Idling for one second lets the tonic panel's animation finish. Only then is the panel
		// visible with its left edge inside the window.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		View panel = info.findViewById(R.id.scale_info_tonic_view);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(panel.getLeft() < info.getWindow().getDecorView().getWidth());
		((ViewGroup) panel).getChildAt(7).performClick();
		idle();
		assertEquals(7, AppSettings.getInstance().getScaleTonic());
		assertEquals("G A B C D E F#", row(list, 0).detailText.getText().toString());

		// Clicking row 0 stores scale index 0. When main resumes after the info screen closes, its
		// title reads "G Major", so main picks up the changed settings on resume.
		list.performItemClick(row(list, 0), 0, 0);
		assertEquals(0, AppSettings.getInstance().getScaleIdx());
		info.finish();
		main.resume();
		idle();
		assertEquals("G Major", text(R.id.scale_title));
	}

	/**
	 * getChildAt indexes the laid-out rows, so i matches the adapter position only while the list
	 * is not scrolled.
	 */
	static ScaleInfoItemView row(ListView list, int i) {
		return (ScaleInfoItemView) list.getChildAt(i);
	}
}
