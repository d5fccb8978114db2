/*
 * Robolectric tests for the chord grid's paid lock, for how AppSettings keeps its purchase log,
 * and for the version and channel it reports. AppSettings is a singleton that outlives each test,
 * so setUp resets the fields these tests depend on. The stub BillingStore keeps the paid product
 * in a static field, so tearDown clears it. The lock test swaps the app's note player for a
 * counter, so a locked card can be shown to play nothing.
 */
package com.valmero.guitarmaster;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valmero.billing.BillingStore;
import com.valmero.billing.Purchase;
import com.valmero.guitarmaster.Activities.EUMMainActivity;
import com.valmero.guitarmaster.Views.ChordCardView;
import com.valmero.guitarmaster.prefs.AppSettings;
import com.valmero.guitarmaster.util.PurchaseUtils;
import com.valmero.guitarmaster.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * Counts playNotes calls made to the fake player. It must stay 0 while the clicked card is
	 * locked.
	 */
	int played;

	@Before
	public void setUp() {
		AppSettings s = AppSettings.getInstance();
		s.setMenuPosition(0);
		s.setBaseChord("C");
		s.setPurchaseLog(new ArrayList<Purchase>());
	}

	@After
	public void tearDown() {
		BillingStore.setPaidProduct(null);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void lockedCardUnlocksOnlyWhenStoreReportsPurchase() {
		EUMMainActivity a = Robolectric.buildActivity(EUMMainActivity.class).setup().get();
		// Runs the work posted to the main looper so the grid has laid out its children before
		// getChildAt is called.
		shadowOf(Looper.getMainLooper()).idle();
		EUMApplication.instance.notePlayer = new NotePlayer() {
			@Override
			public void playNotes(ArrayList<Integer> notes, float delayMs) {
				played++;
			}
		};
		GridView grid = (GridView) a.findViewById(R.id.chord_grid);
		int i = 0;
		while (!((ChordCardView) grid.getChildAt(i)).isLocked()) i++;
		// Inflates a fresh row for the same position to read its upgrade label. Its size must
		// equal 12dp in pixels for the xhdpi qualifier set in Config.
		View lock = grid.getAdapter().getView(i, null, grid).findViewById(R.id.upgrade_button_text);
		assertEquals(UiUtils.dpToPx(12), ((TextView) lock).getTextSize(), 0);
		// The first click comes while the store reports nothing paid, so the card stays locked, no
		// notes play and nothing is logged.
		grid.performItemClick(grid.getChildAt(i), i, i);
		assertTrue(((ChordCardView) grid.getChildAt(i)).isLocked());
		assertEquals(0, played);
		assertTrue(AppSettings.getInstance().getPurchaseLog().isEmpty());
		// Once the store reports the pro package as paid, the next click records it at index 0 of
		// the purchase log. The card shows as unlocked only after the looper is idled again, so
		// the unlock runs as posted work.
		BillingStore.setPaidProduct(PurchaseUtils.proPackage);
		grid.performItemClick(grid.getChildAt(i), i, i);
		assertEquals(PurchaseUtils.proPackage, AppSettings.getInstance().getPurchaseLog().get(0).productId);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(((ChordCardView) grid.getChildAt(i)).isLocked());
	}

	/** Stores the JSON (null: keeps it), drops the cached log and loads it again; "" if empty. */
	String reload(String stored) throws Exception {
		AppSettings s = AppSettings.getInstance();
		// Reaches AppSettings' private prefs and cached log by reflection. Nulling the cache makes
		// getPurchaseLog read the stored "kPurchaseLog" JSON again.
		Field prefs = AppSettings.class.getDeclaredField("prefs");
		Field log = AppSettings.class.getDeclaredField("purchaseLog");
		prefs.setAccessible(true);
		log.setAccessible(true);
		if (stored != null) ((SharedPreferences) prefs.get(s)).edit().putString("kPurchaseLog", stored).commit();
		log.set(s, null);
		ArrayList<Purchase> l = s.getPurchaseLog();
		return l.isEmpty() ? "" : l.get(0).productId;
	}

	@Test
	public void purchaseLogKeptAcrossLoads() throws Exception {
		ArrayList<Purchase> log = new ArrayList<>();
		log.add(new Purchase(PurchaseUtils.proPackage));
		AppSettings.getInstance().setPurchaseLog(log);
		// reload(null) keeps what setPurchaseLog stored, so the pro package survives a reload. An
		// empty string and malformed JSON both load as an empty log rather than throwing.
		assertEquals(PurchaseUtils.proPackage, reload(null));
		assertEquals("", reload(""));
		assertEquals("", reload("{not json"));
	}

	@Test
	public void versionAndChannelFromManifest() {
		assertEquals("1.0", AppSettings.getInstance().getVersionName());
		assertEquals("default", AppSettings.getInstance().getChannel());
	}
}
