/*
 * Drives the launcher activity under Robolectric. start saves a menu position before building the
 * activity, so onCreate opens that page. The tests check the application's shared fields, the
 * drawer rows, switching titles and menus, and the chord-set WebView setup with its JavaScript
 * bridge. Each step idles the main looper so posted work runs before the assertions.
 */
package com.valmero.guitarmaster;

import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import com.valmero.guitarmaster.Activities.EUMMainActivity;
import com.valmero.guitarmaster.Activities.FragmentChordByKey;
import com.valmero.guitarmaster.Activities.FragmentChordSet;
import com.valmero.guitarmaster.Activities.FragmentScale;
import com.valmero.guitarmaster.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

	EUMMainActivity start(int position) {
		// Must come before buildActivity, because onCreate reads the saved position.
		AppSettings.getInstance().setMenuPosition(position);
		EUMMainActivity a = Robolectric.buildActivity(EUMMainActivity.class).setup().get();
		// Runs work posted to the main looper during setup before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	Object page(EUMMainActivity a) {
		return a.getFragmentManager().findFragmentById(R.id.main_content_frame);
	}

	Menu menu(EUMMainActivity a) {
		Menu m = new RoboMenu(a);
		// Fills a standalone menu the way the activity would, so findItem can be checked.
		a.onCreateOptionsMenu(m);
		return m;
	}

	/** Runs the drawer's slide to its end (it moves on draw passes). */
	void settle(EUMMainActivity a) {
		// Twenty steps of 50 ms give the drawer one simulated second to finish moving.
		for (int i = 0; i < 20; i++) {
			a.drawerLayout.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void startsOnSavedPageWithDrawerRows() {
		EUMMainActivity a = start(2);
		EUMApplication app = EUMApplication.instance;
		assertSame(app, a.getApplication());
		assertSame(app.getApplicationContext(), EUMApplication.context);
		assertNotNull(app.fontChord);
		assertNotNull(app.notePlayer);
		assertEquals(40, (int) EUMApplication.tuner.getTuning().get(0));
		assertEquals(a.getResources().getDisplayMetrics().density, app.density, 0);
		assertTrue(page(a) instanceof FragmentScale);
		assertEquals(4, ((ListView) a.drawerLeft).getAdapter().getCount());
	}

	@Test
	public void drawerRowShowsPage() {
		EUMMainActivity a = start(0);
		ListView list = (ListView) a.drawerLeft;
		a.drawerLayout.openDrawer(list);
		settle(a);
		// While the drawer is open, updateActionBar sets the app name as the title.
		assertEquals(a.getString(R.string.app_name), a.getTitle());
		list.performItemClick(list.getChildAt(1), 1, 1);
		settle(a);
		assertTrue(page(a) instanceof FragmentChordByKey);
		assertEquals(1, AppSettings.getInstance().getMenuPosition());
		assertTrue(list.getChildAt(1).isActivated());
		assertFalse(list.getChildAt(0).isActivated());
		// Rows that are not selected are expected to be dimmed to 0.7 alpha.
		assertEquals(0.7f, list.getChildAt(0).getAlpha(), 0);
		// Choosing a row is expected to close the drawer.
		assertFalse(a.drawerLayout.isDrawerOpen(list));
		assertEquals(a.getString(R.string.title_chord_by_key), a.getTitle());
		assertNotNull(menu(a).findItem(R.id.action_key));
	}

	@Test
	public void chordSetPage() {
		EUMMainActivity a = start(3);
		FragmentChordSet f = (FragmentChordSet) page(a);
		ShadowWebView web = shadowOf(f.webView);
		assertEquals(a.getString(R.string.url_chord_set_release), web.getLastLoadedUrl());
		assertTrue(f.webView.getSettings().getJavaScriptEnabled());
		assertTrue(f.webView.getSettings().getDomStorageEnabled());
		// Only the suffix is checked; the start of the user agent string is left to the platform.
		assertTrue(f.webView.getSettings().getUserAgentString().endsWith("GuitarMasterAndroid 1.0"));
		// The Activity's two-argument onMenuItemSelected dispatches the item through
		// onOptionsItemSelected, which reaches the page because EUMFragment calls
		// setHasOptionsMenu(true).
		a.onMenuItemSelected(0, menu(a).findItem(R.id.action_chord_set_refresh));
		assertEquals(1, web.getReloadInvocations());
		Object bridge = new Object();
		f.setToolsBridge(bridge);
		assertSame(bridge, web.getJavascriptInterface("GuitarMasterTools"));
	}

	@Test
	public void bridgeSetBeforeViewReachesPage() {
		EUMMainActivity a = start(0);
		FragmentChordSet f = new FragmentChordSet();
		Object bridge = new Object();
		f.setToolsBridge(bridge);
		// commitNow creates the page's view at once, so a bridge set beforehand has to be applied
		// at that point.
		a.getFragmentManager().beginTransaction().replace(R.id.main_content_frame, f).commitNow();
		assertSame(bridge, shadowOf(f.webView).getJavascriptInterface("GuitarMasterTools"));
	}
}
