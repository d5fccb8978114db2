package com.valmero.guitarmaster;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.valmero.billing.BillingStore;
import com.valmero.billing.Purchase;
import com.valmero.guitarmaster.Activities.EUMActivity;
import com.valmero.guitarmaster.prefs.AppSettings;

import java.util.ArrayList;

/**
 * The app: shared context, platform fonts, note player, tuner and the unlock flow.
 */
public class EUMApplication extends Application {
    public static Context context;
    public static EUMApplication instance;
    public static Activity currentActivity;
    public static Tuner tuner;

    public Typeface fontRegular;
    public Typeface fontMedium;
    public Typeface fontBold;
    public Typeface fontChord;
    public Typeface fontIcon;
    public NotePlayer notePlayer;
    public float density;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: AppSettings reads it when its class loads.
        context = getApplicationContext();
        instance = this;
        tuner = new Tuner();
        notePlayer = new NotePlayer();
        density = getResources().getDisplayMetrics().density;
        fontRegular = Typeface.DEFAULT;
        fontMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        fontBold = Typeface.DEFAULT_BOLD;
        fontChord = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        fontIcon = Typeface.DEFAULT_BOLD;
    }

    public Point getScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Asks the store for productId; a purchase it reports is kept in the purchase log and the
     * activity refreshes what it shows. Unpaid, nothing changes.
     */
    public void share(Activity activity, String productId) {
        Purchase purchase = BillingStore.purchase(productId);
        if (purchase != null) {
            ArrayList<Purchase> log = AppSettings.getInstance().getPurchaseLog();
            log.add(purchase);
            AppSettings.getInstance().setPurchaseLog(log);
            ((EUMActivity) activity).onShareCompleted();
        }
    }
}
