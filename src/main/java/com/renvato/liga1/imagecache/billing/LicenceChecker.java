package com.renvato.liga1.imagecache.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.vending.billing.BillingService;

import java.util.List;

/**
 * Talks to the store's billing service for this app's package. Every answer reaches its
 * callback through the main looper. The licence key is only checked for being present.
 */
public class LicenceChecker {
    private final Context context;
    private final String licenceKey;
    /**
     * Callbacks are posted to the main looper whatever thread calls the public methods.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by a successful startSetup and never cleared; queryInventoryAsync and
     * launchPurchaseFlow throw until it is true.
     */
    private boolean setupDone;

    public LicenceChecker(Context context, String licenceKey) {
        this.context = context;
        this.licenceKey = licenceKey;
    }

    public void startSetup(final BillingSetupCallback callback) {
        final BillingResult result;
        // A null or empty key means billing unavailable, and setupDone stays false.
        if (TextUtils.isEmpty(licenceKey)) {
            result = new BillingResult(BillingService.RESULT_BILLING_UNAVAILABLE, "No licence key");
        } else {
            setupDone = true;
            result = new BillingResult(BillingService.RESULT_OK, "Setup successful");
        }
        // The callback is always posted, never called directly, even for the no-key failure.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSetupFinished(result);
            }
        });
    }

    /** Asks the store what this app's package owns. */
    public void queryInventoryAsync(final InventoryCallback callback) {
        // Throws IllegalStateException before the store is asked if setup has not succeeded.
        checkSetup("queryInventoryAsync");
        // This store call runs on the caller's thread; only the callback is posted.
        List<String> skus = BillingService.getOwnedSkus(context.getPackageName());
        final Inventory inventory = new Inventory();
        // Duplicate SKUs collapse into one entry, so the count in the message can exceed the
        // inventory's size.
        for (String sku : skus) {
            inventory.addPurchase(new Purchase(sku));
        }
        final BillingResult result = new BillingResult(BillingService.RESULT_OK,
                "Inventory loaded: " + skus.size() + " owned");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onInventoryLoaded(result, inventory);
            }
        });
    }

    /**
     * Asks the store to buy the SKU. The requestCode and extraData belong to the store's own
     * purchase screen; the store here has none, so they are not used.
     */
    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
            final PurchaseCallback callback, String extraData) {
        // Throws IllegalStateException before the store is asked if setup has not succeeded.
        checkSetup("launchPurchaseFlow");
        int response = BillingService.buy(activity.getPackageName(), sku);
        final BillingResult result;
        final Purchase purchase;
        // Any other code, including item already owned, gives a null purchase in the callback.
        if (response == BillingService.RESULT_OK) {
            result = new BillingResult(response, "Bought " + sku);
            purchase = new Purchase(sku);
        } else {
            result = new BillingResult(response, "Could not buy " + sku);
            purchase = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPurchaseFinished(result, purchase);
            }
        });
    }

    private void checkSetup(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("Billing is not set up; cannot " + operation);
        }
    }
}
