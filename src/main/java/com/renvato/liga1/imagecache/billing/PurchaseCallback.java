package com.renvato.liga1.imagecache.billing;

/**
 * Told on the main thread how a purchase ended; the purchase is null when it failed.
 */
public interface PurchaseCallback {
    /**
     * Called once per launchPurchaseFlow call, after the store has answered.
     */
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
