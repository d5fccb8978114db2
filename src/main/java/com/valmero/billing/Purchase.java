package com.valmero.billing;

/**
 * The app maker's own record of a purchase: the product bought.
 */
public class Purchase {
    public String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }
}
