package com.renvato.liga1.imagecache.billing;

/**
 * Told on the main thread what the store says the app owns.
 */
public interface InventoryCallback {
    /**
     * Posted to the main looper; LicenceChecker always passes an OK result here.
     */
    void onInventoryLoaded(BillingResult result, Inventory inventory);
}
