/*
 * Stand-in for the app store's billing service, which can't be had here. It answers unpaid: it
 * reports a purchase only for the product a test names through setPaidProduct.
 */
package com.valmero.billing;

public class BillingStore {
    private static String paidProduct;

    /** Test use only: the store reports productId as bought (null: nothing bought). */
    public static void setPaidProduct(String productId) {
        paidProduct = productId;
    }

    /** The purchase the store reports for productId, or null when it is unpaid. */
    public static Purchase purchase(String productId) {
        return productId.equals(paidProduct) ? new Purchase(productId) : null;
    }
}
