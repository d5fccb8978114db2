/*
 * Answers whether a product is owned by scanning the purchase log kept in AppSettings; the three
 * static fields hold product identifiers to pass in.
 */
package com.valmero.guitarmaster.util;

import com.valmero.billing.Purchase;
import com.valmero.guitarmaster.prefs.AppSettings;

import java.util.ArrayList;

public class PurchaseUtils {
    // chord package
	public static String chordPackage = "android.com.valmero.guitar.chord";

    // scale package
	public static String scalePackage = "android.com.valmero.guitar.scale";

    // pro package
	public static String proPackage = "android.com.valmero.guitar.pro";

    public static boolean isPurchased(String productIdentifier) {
        AppSettings settings = AppSettings.getInstance();
        ArrayList<Purchase> purchaseLog = settings.getPurchaseLog();
        // A null or empty log means nothing is owned, so the result is false. Product ids are
        // compared ignoring case.
        if (purchaseLog != null && purchaseLog.size() > 0) {
            for (Purchase p : purchaseLog) {
                if (p.productId.equalsIgnoreCase(productIdentifier)) {
                    return true;
                }
            }
        }
        return false;
    }
}
