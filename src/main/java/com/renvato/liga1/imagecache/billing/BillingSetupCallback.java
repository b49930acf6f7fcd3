package com.renvato.liga1.imagecache.billing;

/**
 * Told on the main thread whether billing was set up.
 */
public interface BillingSetupCallback {
    /**
     * Called once per startSetup call, posted to the main looper even when setup fails.
     */
    void onSetupFinished(BillingResult result);
}
